/*
 * View holder for ad rows built by AdAdapter. NativeAdLoadListener renders into adContainer and
 * sets adLoaded, which AdAdapter checks to skip reloading when reloadAds is off.
 */
package king.master.mater;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import king.master.englishemotional.R;

class FbNativeAdViewHolder extends RecyclerView.ViewHolder {
    LinearLayout adContainer;
    boolean adLoaded;

    FbNativeAdViewHolder(View itemView) {
        super(itemView);
        this.adContainer = itemView.findViewById(R.id.ad_unit);
        this.adLoaded = false;
    }

    /**
     * AdAdapter.loadAd takes the Context for each new NativeAd from here.
     */
    public Context getContext() {
        return adContainer.getContext();
    }
}
