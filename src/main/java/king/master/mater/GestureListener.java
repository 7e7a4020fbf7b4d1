/*
 * Gesture callbacks for RecyclerTouchListener's GestureDetector. A finished single tap is reported
 * as handled, so the touch listener fires onClick. A long press is mapped to the child view under
 * the finger and passed to onLongClick together with its adapter position.
 */
package king.master.mater;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerView recyclerView;
    final RecyclerTouchListener.ItemClickListener clickListener;

    /**
     * The RecyclerTouchListener argument is accepted but not stored.
     */
    GestureListener(RecyclerTouchListener recyclerTouchListener, RecyclerView recyclerView, RecyclerTouchListener.ItemClickListener clickListener) {
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true for the tap's up event,
        // which RecyclerTouchListener takes as its signal to fire a click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null) {
            clickListener.onLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
