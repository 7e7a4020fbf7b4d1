/*
 * Handles a click on a category card: it plays the press animation, then has the interstitial
 * manager show an ad and passes ItemClickAction, which opens the category.
 */
package king.master.mater;

import android.view.View;

class CardClickListener implements View.OnClickListener {
    final int position;
    final CategoryAdapter adapter;

    CardClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CategoryAdapter.animatePress(v);
        AdMobInterstitialManager.getInstance().show(new ItemClickAction(this));
    }
}
