/*
 * Called by AdMobInterstitialManager.show once its interstitial closes, or at once when none is
 * loaded.
 */
package king.master.mater;

public interface AdMobCloseCallback {
    void onClosed();
}
