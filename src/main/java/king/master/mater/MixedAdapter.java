/*
 * Shows one list that interleaves word rows (Item) and preloaded native ads (UnifiedNativeAd), and
 * picks the layout and binding from each element's runtime class. Recycle2Activity builds the
 * mixed list and passes it in, and the list is held by reference. Word rows get a
 * RowClickListener. After an interstitial, that listener leads to Page3Activity with the row's
 * entry index and this adapter's id. Ad rows are filled from the ad's assets by bindNativeAd into
 * the views AdViewHolder registered.
 */
package king.master.mater;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import king.master.englishemotional.R;

public class MixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * ViewAnimAction forwards this category id as the "id" extra.
     */
    int id;
    /**
     * Every element has to be an Item or a UnifiedNativeAd. Any other type gets view type 0 and
     * then fails the Item cast in onBindViewHolder.
     */
    List<Object> items;

    public MixedAdapter(Context context, List<Item> items, int id, List<Object> mixedItems) {
        this.context = context;
        this.id = id;
        // The mixed list becomes the displayed list as passed, so its order is the display order.
        this.items = mixedItems;
    }
    public static Interpolator interpolator = new OvershootInterpolator();

    /**
     * Same press animation as CategoryAdapter's. ViewAnimAction plays it on the tapped row.
     */
    public static void animatePress(View view) {
        if (view != null) {
            view.setScaleY(0.9f);
            view.setScaleX(0.9f);
            view.animate().scaleY(1).scaleX(1).setDuration(200).setInterpolator(interpolator).start();
        }
    }

    @Override
    public int getItemCount() {
        Log.e("Size", String.valueOf(items.size()));
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: for rows [Item, Item, ad, Item], position 2 returns 1 and the other positions
        // return 0.
        if (items.get(position) instanceof UnifiedNativeAd) {

            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return 0;
    }
    /**
     * Any other value is handled as a word row in both switches below.
     */
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // default falls into case 0, so an unexpected view type still gets the card layout.
            default:
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);
                return new ItemViewHolder(view);
            }
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View unifiedNativeLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified,
                        parent, false);
                return new AdViewHolder(unifiedNativeLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the element, and it matches the holder that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            default:
            case 0:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                Item item = (Item) items.get(position);
                itemHolder.nameView.setText(item.getText());

                // Captures the position and the item at bind time. ViewAnimAction later reads
                // item.index together with this adapter's id and context.
                itemHolder.cardView.setOnClickListener(new RowClickListener(this, position, item));

                break;
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                AdViewHolder adHolder = (AdViewHolder) holder;
                bindNativeAd(nativeAd, adHolder.getAdView());

        }
    }
    /**
     * Copies the ad's assets into the views AdViewHolder registered. Headline, body and call to
     * action are always set. Each optional asset (icon, price, store, rating, advertiser) is made
     * INVISIBLE when null, which keeps its layout space, and VISIBLE otherwise. Setting VISIBLE
     * explicitly matters because a recycled view may have been hidden for an earlier ad that
     * lacked that asset.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called only after all the assets are filled in. This ties the ad to this view for the
        // SDK's impression and click handling.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Holder for a word row, using the same cardview layout and ids as CategoryAdapter's holder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;
        CardView cardView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.Name);
            cardView = (CardView) itemView.findViewById(R.id.cardview);

        }
    }
}
