/*
 * Runs after the interstitial triggered by a word-row click is dismissed. It animates the tapped
 * row and starts Page3Activity with the row's entry index as "position", the adapter's category id
 * as "id", and "main2activity" as the "activity" extra.
 */
package king.master.mater;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ViewAnimAction implements InterstitialDismissCallback {
    final RowClickListener holder;
    final View view;

    ViewAnimAction(RowClickListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onDismissed() {
        Log.e("position", String.valueOf(holder.position) + String.valueOf(holder.item.index));
        MixedAdapter.animatePress(view);

        Intent intent = new Intent(holder.adapter.context, Page3Activity.class);
        intent.putExtra("activity", "main2activity");
        // This index is the entry's position in the category list, not its row position: rows
        // shift by one for each ad inserted above them.
        intent.putExtra("position", holder.item.index);
        intent.putExtra("id", holder.adapter.id);
        holder.adapter.context.startActivity(intent);
    }
}
