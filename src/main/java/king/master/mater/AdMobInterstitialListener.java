package king.master.mater;

import android.util.Log;

class AdMobInterstitialListener extends com.google.android.gms.ads.b_2{

    final AdMobInterstitialManager manager;

    AdMobInterstitialListener(AdMobInterstitialManager manager) {
        this.manager = manager;
    }

        /**
         * The close callback runs before the next load is asked for, so the callback still fires
         * when loadAd starts no request.
         */
        @Override
        public void a() {
            super.a();
            Log.e("interstitialAd","is onAdClosed");
            if (manager.closeCallback!=null) {
                manager.closeCallback.onClosed();
            }
            manager.loadAd();
        }

        /**
         * Retries once; hasRetried is cleared only by a show call that displays an ad, so later
         * failures are just logged.
         */
        @Override
        public void a(int i) {
            super.a(i);
            Log.e("interstitialAd","is onAdFailedToLoad");
            String fbIs="";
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
        public void d() {
            Log.e("interstitialAd","is onAdLoaded");
            super.d();
        }
    }
