package king.master.mater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import king.master.englishemotional.R;

import org.robolectric.Robolectric;

/** Steps the tests share to move through the app as a user would. */
final class AppFlow {
    private AppFlow() {
    }

    /** Runs the main looper until the condition holds; Volley answers arrive there. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all, polled every 20 ms. A failed assert ends the wait with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Without idling, callbacks posted to the main looper never run, and the condition
            // cannot change.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity that the given one started, created and shown. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are laid out.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The text a category or entry card shows at that row of the list. */
    static String rowText(RecyclerView list, int position) {
        // The row must be laid out: findViewHolderForAdapterPosition gives null for rows off
        // screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Name)).getText().toString();
    }

    /** A tap on a list row as the user's finger gives it: down, then up, over the row. */
    static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's centre in the list's coordinates, since getLeft and getTop are relative to the
        // list.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, well short of a long press, so it counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idle so the click posted from the up event runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
