package king.master.mater;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * AdAdapter installs this wrapper only when a GridLayoutManager is set in its config.
 */
class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {
    final GridLayoutManager.SpanSizeLookup delegate;
    final AdAdapter adapter;

    SpanSizeLookupWrapper(AdAdapter adapter, GridLayoutManager.SpanSizeLookup delegate) {
        this.adapter = adapter;
        this.delegate = delegate;
    }

    // Ad positions take the wrapped lookup's span size, all other items take one span.
    @Override
    public int getSpanSize(int i) {
        if (adapter.isAdPosition(i)) {
            return delegate.getSpanSize(i);
        }

        return 1;
    }
}
