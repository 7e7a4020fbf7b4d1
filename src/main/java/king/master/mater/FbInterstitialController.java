/*
 * Keeps one shared Facebook Audience Network interstitial behind a show-with-callback pattern.
 * init builds the ad from the placement id in AdConfig and loads it with
 * FbInterstitialControllerListener attached. show displays the ad, or reports dismissal at once
 * through the nested ControllerDismissCallback. The listener reads dismissCallback and hasRetried
 * from this object and can call loadAd to retry.
 */
package king.master.mater;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

public class FbInterstitialController {
    private InterstitialAd interstitialAd;
    ControllerDismissCallback dismissCallback;
    String tag = "FbInterAds";
    boolean hasRetried = false;
    AdConfig adConfig;
    private static FbInterstitialController instance;

    public static FbInterstitialController getInstance() {
        if (instance == null) {
            instance = new FbInterstitialController();
        }
        return instance;
    }
    /**
     * Reloads the existing ad object and needs init to have run, because interstitialAd is only
     * assigned there.
     */
    public void  loadAd(){
        interstitialAd.loadAd();
    }

    public void init(Context context) {
        adConfig = new AdConfig(context);

        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        // This second call replaces the mode set just above, so callback mode is the one in
        // effect.
        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);


        interstitialAd = new InterstitialAd(context, adConfig.getString(AdConfig.fbInterIdKey));
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new FbInterstitialControllerListener(this))
                        .build());
    }

    public void show(ControllerDismissCallback callback) {
        if (interstitialAd!=null && interstitialAd.isAdLoaded()) {
            // An invalidated ad is treated as not showable, so the caller is released without
            // anything being displayed.
            if (interstitialAd.isAdInvalidated()){
                callback.onDismissed();
                return;
            }
            // Re-arms the one-time retry and stores the callback for the listener's
            // onInterstitialDismissed.
            hasRetried = false;
            dismissCallback = callback;
            interstitialAd.show();
            return;
        }
        callback.onDismissed();
    }
    /**
     * Releases the SDK ad object if init created one.
     */
    protected void destroy(){
        if (interstitialAd!=null)
            interstitialAd.destroy();
    }
    public interface ControllerDismissCallback {
        void onDismissed();
    }
}
