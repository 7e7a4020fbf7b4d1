/*
 * Called by FbInterstitialManager when its interstitial is dismissed or cannot be shown.
 */
package king.master.mater;

public interface InterstitialDismissCallback {
    void onDismissed();
}
