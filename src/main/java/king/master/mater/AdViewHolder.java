/*
 * Holds one inflated native-ad row. It registers each child view with the UnifiedNativeAdView so
 * that MixedAdapter.bindNativeAd can fill them through the ad view's getters, and so the SDK knows
 * which view shows which ad asset.
 */
package king.master.mater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import king.master.englishemotional.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    private UnifiedNativeAdView adView;

    AdViewHolder(View view) {
        super(view);
        // The ad_unified layout has to provide every id looked up here, because bindNativeAd casts
        // and uses each registered view.
        adView = view.findViewById(R.id.ad_view);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
