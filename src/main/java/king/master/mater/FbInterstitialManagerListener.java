/*
 * Reacts to Facebook interstitial events for FbInterstitialManager. On error it reloads once
 * through the manager, until show resets hasRetried. On dismissal it calls the callback that show
 * stored. Clicks, loads, displays and impressions are only logged with the manager's tag.
 */
package king.master.mater;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FbInterstitialManagerListener implements InterstitialAdListener {

    final FbInterstitialManager manager;

    FbInterstitialManagerListener(FbInterstitialManager manager) {
        this.manager = manager;
    }
    @Override
    public void onAdClicked(Ad ad) {
        // Interstitial ad clicked callback
        Log.d(manager.tag, "Interstitial ad clicked!");

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(manager.tag, "Interstitial ad is loaded and ready to be displayed!");

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String fbIs="";
        // Retries once per show cycle; any further error in the same cycle is only logged.
        if (!manager.hasRetried) {
            fbIs = "false one time load";
            manager.hasRetried = true;
            manager.loadAd();
        }
        else {
            fbIs = "true no more load";
        }
        Log.e("interstitialAd",fbIs);

        // Ad error callback
        Log.e(manager.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());

    }

    /**
     * No reload is started after dismissal here. The stored callback is the only action besides
     * the log line.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        if (manager.dismissCallback != null) {
            // dismissCallback is null until show has displayed an ad, so dismissals before that
            // notify no one.
            manager.dismissCallback.onDismissed();
        }
        Log.e(manager.tag, "Interstitial ad dismissed.");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback

        Log.e(manager.tag, "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(manager.tag, "Interstitial ad impression logged!");
    }
}
