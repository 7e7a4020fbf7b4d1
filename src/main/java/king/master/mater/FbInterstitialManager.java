/*
 * Holds one shared Facebook interstitial and reports its end through the top-level
 * InterstitialDismissCallback. init creates the ad from AdConfig's Facebook placement id and
 * starts loading it with FbInterstitialManagerListener attached. show either displays a valid
 * loaded ad or calls back at once. The listener uses hasRetried and loadAd for a single retry
 * after an error.
 */
package king.master.mater;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

public class FbInterstitialManager {
    private InterstitialAd interstitialAd;
    InterstitialDismissCallback dismissCallback;
    String tag = "FbInterAds";
    boolean hasRetried = false;
    AdConfig adConfig;
    private static FbInterstitialManager instance;

    public static FbInterstitialManager getInstance() {
        if (instance == null) {
            instance = new FbInterstitialManager();
        }
        return instance;
    }
    /**
     * Needs init to have run first, since interstitialAd is only assigned there.
     */
    public void  loadAd(){
        interstitialAd.loadAd();
    }

    public void init(Context context) {
        adConfig = new AdConfig(context);

        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        // The mode set last wins, so callback mode replaces the crash-debug mode set just above.
        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);


        interstitialAd = new InterstitialAd(context, adConfig.getString(AdConfig.fbInterIdKey));
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new FbInterstitialManagerListener(this))
                        .build());
    }

    public void show(InterstitialDismissCallback callback) {
        if (interstitialAd!=null && interstitialAd.isAdLoaded()) {
            // A loaded but invalidated ad is not shown; the caller is released straight away.
            if (interstitialAd.isAdInvalidated()){
                callback.onDismissed();
                return;
            }
            // Re-arms the single retry and keeps the callback so the listener can fire it on
            // dismissal.
            hasRetried = false;
            dismissCallback = callback;
            interstitialAd.show();
            return;
        }
        callback.onDismissed();
    }
    /**
     * Frees the SDK ad object if one was created.
     */
    protected void destroy(){
        if (interstitialAd!=null)
            interstitialAd.destroy();
    }
}
