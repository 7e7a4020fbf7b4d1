package king.master.mater;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * AdAdapter installs this wrapper only when a GridLayoutManager is set in its config.
 */
class SpanSizeLookupWrapper extends GridLayoutManager.c {
    final GridLayoutManager.c delegate;
    final AdAdapter adapter;

    SpanSizeLookupWrapper(AdAdapter adapter, GridLayoutManager.c delegate) {
        this.adapter = adapter;
        this.delegate = delegate;
    }

    // Ad positions take the wrapped lookup's span size, all other items take one span.
    @Override
    public int a(int i) {
        if (adapter.isAdPosition(i)) {
            return delegate.a(i);
        }

        return 1;
    }
}
