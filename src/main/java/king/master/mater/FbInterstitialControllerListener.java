/*
 * Passes Facebook interstitial events on to FbInterstitialController. A load error triggers at
 * most one reload until the next show resets hasRetried. A dismissal invokes the dismiss callback
 * that show stored. The remaining events are only logged under the controller's tag.
 */
package king.master.mater;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FbInterstitialControllerListener implements InterstitialAdListener {

    final FbInterstitialController controller;

    FbInterstitialControllerListener(FbInterstitialController manager) {
        this.controller = manager;
    }
    @Override
    public void onAdClicked(Ad ad) {
        // Interstitial ad clicked callback
        Log.d(controller.tag, "Interstitial ad clicked!");

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(controller.tag, "Interstitial ad is loaded and ready to be displayed!");

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String fbIs="";
        // The first failure since the last show retries through controller.loadAd; later failures
        // only log.
        if (!controller.hasRetried) {
            fbIs = "false one time load";
            controller.hasRetried = true;
            controller.loadAd();
        }
        else {
            fbIs = "true no more load";
        }
        Log.e("interstitialAd",fbIs);

        // Ad error callback
        Log.e(controller.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());

    }

    /**
     * Dismissal does not start a new load here. Besides logging, the only reaction is the callback
     * that show stored.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        if (controller.dismissCallback != null) {
            // dismissCallback stays null until show has displayed an ad, so the check skips
            // dismissals with no caller waiting.
            controller.dismissCallback.onDismissed();
        }
        Log.e(controller.tag, "Interstitial ad dismissed.");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback

        Log.e(controller.tag, "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(controller.tag, "Interstitial ad impression logged!");
    }
}
