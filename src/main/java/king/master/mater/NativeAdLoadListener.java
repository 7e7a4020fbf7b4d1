/*
 * Handles one Facebook native ad load for one AdAdapter view holder. When the ad arrives, it
 * renders the ad with the SDK's template, replaces whatever the holder's container showed, sizes
 * it to full width and 250 dp tall, and marks the holder as loaded. Every other event is only
 * logged under the adapter's tag.
 */
package king.master.mater;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

class NativeAdLoadListener implements NativeAdListener {

    final NativeAd nativeAd;
    final FbNativeAdViewHolder holder;
    final AdAdapter adapter;

    NativeAdLoadListener(AdAdapter adapter, NativeAd nativeAd, FbNativeAdViewHolder holder) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
        this.holder = holder;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(adapter.tag, "Native ad clicked!");

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores load callbacks for any ad other than the one this listener was created with.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        holder.adContainer.setVisibility(View.VISIBLE);
        View adView = NativeAdView.render(adapter.config.context, nativeAd);
        // Clears a previously rendered ad, since a recycled holder can be bound and loaded again.
        holder.adContainer.removeAllViews();
        // Converts 250 dp to pixels for the current screen density; at a density of 2.0, for
        // example, the height comes out as 500 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, adapter.config.context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        holder.adContainer.addView(adView, params);
        // When reloadAds is false, this flag makes AdAdapter.loadAd skip any further loads for
        // this holder.
        holder.adLoaded = true;

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(adapter.tag, "Native ad failed to load: " + adError.getErrorMessage());
    }


    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(adapter.tag, "Native ad impression logged!");

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(adapter.tag, "Native ad finished downloading all assets.");

    }
}
