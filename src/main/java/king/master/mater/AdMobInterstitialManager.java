/*
 * Holds one shared AdMob interstitial. init creates it from the configured unit id, attaches
 * AdMobInterstitialListener and starts the first load. show either displays the ad or calls back
 * at once. loadAd builds a personalized or non-personalized request according to AdConfig. The
 * listener shares closeCallback and hasRetried with this class to drive reloads after a close or a
 * failure. init must run first, because interstitialAd and adConfig are only assigned there.
 */
package king.master.mater;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialManager {
    private InterstitialAd interstitialAd;
    AdMobCloseCallback closeCallback;
    boolean hasRetried = false;
    AdConfig adConfig;
    private static AdMobInterstitialManager instance;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static AdMobInterstitialManager getInstance() {
        if (instance == null) {
            instance = new AdMobInterstitialManager();
        }
        return instance;
    }

    public void init(Context context) {
        adConfig = new AdConfig(context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adConfig.getString(AdConfig.interIdKey));
        interstitialAd.setAdListener(new AdMobInterstitialListener(this));
        loadAd();
    }

    /**
     * With no loaded ad, the callback runs right away, so callers can always continue their flow
     * inside it. Otherwise the retry flag is re-armed and the callback is stored for the
     * listener's onAdClosed.
     */
    public void show(AdMobCloseCallback callback) {
        if (isLoaded()) {
            hasRetried = false;
            closeCallback = callback;
            interstitialAd.show();
        }
        else {
            callback.onClosed();
        }
    }

    public boolean isLoaded() {
        return (interstitialAd!=null && interstitialAd.isLoaded());
    }

    public Bundle createAdRequestExtras(){
        Bundle extras = new Bundle();
        // AdMob reads "npa" set to "1" as a request for non-personalized ads.
        extras.putString("npa","1");
        return extras;
    }
    public void  loadAd(){
        // Does nothing before init, and skips duplicate requests while a load is in flight or an
        // ad is already waiting to be shown.
        if (interstitialAd!=null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest;
            if (adConfig.isPersonalized()) {
                adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                Log.e("interstitialAd","is loding = Personalized ads");
            }
            else {
                AdRequest.Builder extras = new AdRequest.Builder();
                extras.addNetworkExtrasBundle(AdMobAdapter.class,createAdRequestExtras());
                adRequest = extras.build();
                interstitialAd.loadAd(adRequest);
                Log.e("interstitialAd","is loding = Non-Personalized ads");
            }
        }
    }

}
