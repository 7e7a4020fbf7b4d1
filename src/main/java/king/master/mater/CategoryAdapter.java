/*
 * Lists the category names as cards in a RecyclerView, one card for each array entry. Each bind
 * attaches a CardClickListener that holds this adapter and the row position. ItemClickAction later
 * reads this adapter's context and names through that listener to start Recycle2Activity.
 * animatePress is static and is shared with that listener.
 */
package king.master.mater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import king.master.englishemotional.R;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * ItemClickAction indexes this array with a position captured at bind time.
     */
    final String[] names;
    /**
     * ItemClickAction also starts Recycle2Activity from this context.
     */
    Context context;

    public CategoryAdapter(Context context, String[] arr, int[] ids) {

        names = arr;
        this.context = context;
    }

    public static Interpolator interpolator = new OvershootInterpolator();

    /**
     * Snaps the view to 90% size and animates it back to full size over 200 ms. The overshoot
     * interpolator makes it pass 100% briefly before it settles. A null view is ignored.
     */
    public static void animatePress(View view) {
        if (view != null) {
            view.setScaleY(0.9f);
            view.setScaleX(0.9f);
            view.animate().scaleY(1).scaleX(1).setDuration(200).setInterpolator(interpolator).start();
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;

    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        holder.nameView.setText(names[position]);
        // Each bind creates a new listener, so the captured position always matches the row just
        // bound.
        holder.cardView.setOnClickListener(new CardClickListener(this,position));


    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);


        return new CategoryViewHolder(convertView);
    }


    @Override
    public int getItemCount() {
        return names.length;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;
        public CardView cardView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.Name);
            cardView = (CardView) itemView.findViewById(R.id.cardview);

        }
    }
}
