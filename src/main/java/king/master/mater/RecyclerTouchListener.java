/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. Each intercepted
 * event goes to a GestureDetector driven by GestureListener. GestureListener reports long presses
 * itself, while a finished single tap makes this class call onClick for the child under the touch.
 */
package king.master.mater;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {


    private ItemClickListener clickListener;

    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener clickListener) {


        this.clickListener = clickListener;
        // GestureListener receives the same RecyclerView and listener, so long presses reach the
        // same callback object as taps.
        gestureDetector = new GestureDetector(context, new GestureListener(this, recyclerView, clickListener));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector sees an event only when a child lies under it and a listener exists. It
        // returns true only for the up event of a tap, and getChildPosition supplies the row's
        // position.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildPosition(child));
        }
        // Always returning false leaves scrolling and normal touch handling to the RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    public interface ItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
