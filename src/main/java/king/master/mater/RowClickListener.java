/*
 * Handles a click on a word row: it has the Fb interstitial manager show an ad and passes it a
 * ViewAnimAction, which animates the row and opens Page3Activity when called back.
 */
package king.master.mater;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final int position;
    final Item item;
    final MixedAdapter adapter;

    RowClickListener(MixedAdapter adapter, int position, Item item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FbInterstitialManager.getInstance().show(new ViewAnimAction(this, v));
    }
}
