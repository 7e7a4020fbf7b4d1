/*
 * Runs after the interstitial shown for a category click closes. It starts Recycle2Activity with
 * the card's position as "id" and that card's name as "name", both read through the listener's
 * adapter.
 */
package king.master.mater;

import android.content.Intent;
import android.os.Bundle;

class ItemClickAction implements AdMobCloseCallback {
    final CardClickListener owner ;

    ItemClickAction(CardClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClosed() {
        Intent intent = new Intent(owner.adapter.context, Recycle2Activity.class);
        Bundle bundle = new Bundle();
        // The position is zero-based, and Recycle2Activity adds one to it to form its fallback
        // category id.
        bundle.putInt("id", owner.position);
        bundle.putString("name", owner.adapter.names[owner.position]);
        intent.putExtras(bundle);
        owner.adapter.context.startActivity(intent);
    }
}
