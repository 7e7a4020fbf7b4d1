package king.master.mater;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * adInterval must be above zero, because AdAdapter divides by it.
 */
class AdAdapterConfig {
    Context context;
    String placementId;
    int adInterval;
    RecyclerView.Adapter wrappedAdapter;
    boolean reloadAds; // if false, each ad holder loads its ad only once
    GridLayoutManager gridLayoutManager;
    int layoutRes;
    int adContainerId;
}
