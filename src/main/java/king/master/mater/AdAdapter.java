package king.master.mater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.rockerhieu.rvadapter.RecyclerViewAdapterWrapper;

import king.master.englishemotional.R;

/**
 * Wraps another adapter and adds one native ad slot after every adInterval data items.
 */
public class AdAdapter extends RecyclerViewAdapterWrapper {

    /**
     * Builder for creating and connecting AdAdapter
     */
    public static class AdAdapterBuilder {
        private final AdAdapterConfig config;

        /**
         * Will return a AdAdapterBuilder with default values
         *
         * @param context
         * @param placementId Used to load ads
         * @param adapter Adapter to be wrapped
         * @return AdAdapterBuilder
         */
        public static AdAdapterBuilder create(Context context, String placementId, RecyclerView.Adapter adapter) {
            AdAdapterConfig config = new AdAdapterConfig();
            config.placementId = placementId;
            config.context = context;
            config.wrappedAdapter = adapter;
            // Defaults: an ad after every 5 items, and a new ad load on every bind.
            config.adInterval = 5;
            config.layoutRes = R.layout.item_facebook_native_ad_outline;
            config.adContainerId = R.id.ad_container;
            config.reloadAds = true;
            return new AdAdapterBuilder(config);
        }

        private AdAdapterBuilder(AdAdapterConfig config) {
            this.config = config;
        }

        /**
         * Wraps another adapter and connects it to the ad framework with AdAdapter.
         *
         * @return a AdAdapter connected to the normal adapter
         */
        public AdAdapter build() {
            return new AdAdapter(config);
        }
    }

    // Tag for logging
    final String tag = AdAdapter.class.getSimpleName();
    // Values set on Builder
    final AdAdapterConfig config;

    private AdAdapter(AdAdapterConfig config) {
        super(config.wrappedAdapter);

        this.config = config;

        // The interval is checked before the span lookup is replaced, so a bad grid setup throws
        // first.
        validateAdInterval();
        attachSpanSizeLookup();
    }

    /* Adjusts position to return original data
       position:
                    0 1 2 3 4[5]6 7 8 9 10[11] .... is
                    0 1 2 3 4     5 6 7 8 9    .... returned
     */
    private int toDataPosition(int position) {
        // Valid only for non-ad positions. With interval 5, position 13 gives 13 - 14/6 = 13 - 2 =
        // 11.
        return position - ((position + 1) / (config.adInterval + 1));
    }

    boolean isAdPosition(int i) {
        // With interval 5, (i + 1) must be a multiple of 6, so positions 5, 11 and 17 are ads.
        return ((i + 1) % (config.adInterval + 1) == 0);
    }

    /**
     * The ad interval has to be divisible by the number of grid columns,
     * so that every row stays full.
     */
    private void validateAdInterval() {
        if (config.gridLayoutManager != null) {
            int columns = config.gridLayoutManager.getSpanCount();
            if (config.adInterval % columns != 0) {
                throw new IllegalArgumentException(String
                        .format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)",
                                config.adInterval, columns));
            }
        }
    }

    /**
     * Marks ad rows, so it must differ from every view type the wrapped adapter returns.
     */
    private static final int AD_TYPE = 900;

    /* If GridLayoutManager is set, wrap it's SpanSizeLookup in order
       to know the correct size of ads span across the whole row.
     */
    private void attachSpanSizeLookup() {
        if (config.gridLayoutManager == null) {
            return;
        }
        final GridLayoutManager.SpanSizeLookup delegate = config.gridLayoutManager.getSpanSizeLookup();
        config.gridLayoutManager.setSpanSizeLookup(
                new SpanSizeLookupWrapper(this, delegate)
        );
    }

    @Override
    public int getItemCount() {
        int wrappedItemCount = super.getItemCount();
        // One slot is added per full interval: 12 data items with interval 5 give 12 + 12/5 = 14
        // rows.
        return wrappedItemCount + (wrappedItemCount /config.adInterval);
    }

    public RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The native ad layout goes inside the view with adContainerId, and the holder then finds
        // ad_unit anywhere in the inflated view.
        View view = inflater.inflate(config.layoutRes, parent, false);
        ViewGroup adCardView = view.findViewById(config.adContainerId);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout,
                parent, false);
        adCardView.addView(adView);
        return new FbNativeAdViewHolder(view);
    }


    @Override
    public int getItemViewType(int i) {
        // Non-ad positions ask the wrapped adapter, using their data position.
        return this.isAdPosition(i) ? AD_TYPE : super.getItemViewType(toDataPosition(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return viewType == AD_TYPE ? createAdViewHolder(viewGroup) :
                super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Ad rows load an ad; all other rows bind the wrapped item at its data position.
        if (this.getItemViewType(i) == AD_TYPE) {
            loadAd(viewHolder);
        }
        else {
            super.onBindViewHolder(viewHolder, toDataPosition(i));
        }
    }

    public void loadAd(RecyclerView.ViewHolder viewHolder) {
        final FbNativeAdViewHolder holder = (FbNativeAdViewHolder) viewHolder;
        // With reloadAds true, every bind starts a new load, even when the holder already shows an
        // ad.
        if (config.reloadAds || !holder.adLoaded) {
            NativeAd nativeAd = new NativeAd(holder.getContext(), config.placementId);
            NativeAdListener listener = new NativeAdLoadListener(this, nativeAd, holder);
            nativeAd.setAdListener(listener);
            nativeAd.loadAd();
        }
    }

}
