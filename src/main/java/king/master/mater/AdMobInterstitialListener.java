/*
 * Handles AdMob interstitial events for AdMobInterstitialManager and reads and writes its
 * closeCallback and hasRetried fields. When the ad closes, it tells the caller and preloads the
 * next ad. When a load fails, it retries once; the next successful show clears the retry flag.
 */
package king.master.mater;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdMobInterstitialListener extends AdListener{

    final AdMobInterstitialManager manager;

    AdMobInterstitialListener(AdMobInterstitialManager manager) {
        this.manager = manager;
    }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Log.e("interstitialAd","is onAdClosed");
            if (manager.closeCallback!=null) {
                manager.closeCallback.onClosed();
            }
            // Preloads right after the ad closes so the next show finds an ad ready. loadAd does
            // nothing while a load is running or an ad is already loaded.
            manager.loadAd();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Log.e("interstitialAd","is onAdFailedToLoad");
            String fbIs="";
            // Only one retry per show cycle: hasRetried stays true until show clears it, so
            // repeated failures end here with a log line.
            if (!manager.hasRetried) {
                fbIs = "false one time load";
                manager.hasRetried = true;
                manager.loadAd();
            }
            else {
                fbIs = "true no more load";
            }
            Log.e("interstitialAd",fbIs);


        }

        @Override
        public void onAdLoaded() {
            Log.e("interstitialAd","is onAdLoaded");
            super.onAdLoaded();
        }
    }
