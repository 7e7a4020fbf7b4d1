/*
 * Robolectric tests of Master, the main screen. They cover its category grid and the intent a
 * tapped card sends, the intent each navigation drawer item starts and the drawer closing
 * afterwards, and the back button, which closes an open drawer first and otherwise shows an exit
 * dialog whose buttons either stay or finish.
 */
package king.master.mater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import king.master.englishemotional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MasterTest {

    /** Lets the drawer's slide run to its end; nothing draws under Robolectric, so it is stepped here. */
    private static void settle(DrawerLayout drawer) {
        // 100 frames of 16 ms advance 1.6 seconds of clock time. Calling computeScroll after each
        // frame moves on the drawer's drag-helper slide, which would otherwise advance on draw.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void gridShowsTheCategoriesAndATapOpensThatCategory() {
        Master master = Robolectric.buildActivity(Master.class).setup().get();
        RecyclerView grid = master.findViewById(R.id.recyclerView);
        // The grid holds 34 categories, and position 3 is Birthday.
        assertEquals(34, grid.getAdapter().getItemCount());
        assertEquals("Birthday", AppFlow.rowText(grid, 3));

        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent opened = shadowOf(master).getNextStartedActivity();
        assertEquals(Recycle2Activity.class.getName(), opened.getComponent().getClassName());
        // The card passes its adapter position as "id" and the category name as "name", the same
        // extras Recycle2Activity is opened with.
        assertEquals(3, opened.getIntExtra("id", -1));
        assertEquals("Birthday", opened.getStringExtra("name"));
    }

    @Test
    public void drawerItemsStartTheirScreensAndCloseTheDrawer() {
        Master master = Robolectric.buildActivity(Master.class).setup().get();
        DrawerLayout drawer = master.findViewById(R.id.drawer_layout);
        NavigationView nav = master.findViewById(R.id.nav_view);

        // Opening without animation makes the drawer open at once, so this assertion needs no
        // settling. The closing that follows is animated, hence the call to settle.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        master.onNavigationItemSelected(nav.getMenu().findItem(R.id.menu_fav));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(favorite.class.getName(), shadowOf(master).getNextStartedActivity().getComponent().getClassName());

        master.onNavigationItemSelected(nav.getMenu().findItem(R.id.menu_rate));
        // The rate item first tries the store's market URI.
        assertEquals("market://details?id=king.master.englishemotional", shadowOf(master).getNextStartedActivity().getDataString());
        // With checkActivities on, Robolectric throws for an intent that no activity resolves. The
        // second rate tap passes only if Master handles that failure without throwing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no store app here
        master.onNavigationItemSelected(nav.getMenu().findItem(R.id.menu_rate));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        master.onNavigationItemSelected(nav.getMenu().findItem(R.id.menu_share));
        Intent chooser = shadowOf(master).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a SEND intent in a chooser, and its text carries the app's package id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=king.master.englishemotional"));

        master.onNavigationItemSelected(nav.getMenu().findItem(R.id.menu_more));
        assertEquals(Intent.ACTION_VIEW, shadowOf(master).getNextStartedActivity().getAction());
    }

    @Test
    public void backClosesAnOpenDrawerElseAsksBeforeLeaving() {
        Master master = Robolectric.buildActivity(Master.class).setup().get();
        DrawerLayout drawer = master.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        master.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes it, so no exit dialog has been shown.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        master.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // The no button dismisses the dialog and keeps Master open. The yes button below finishes
        // it.
        exit.findViewById(R.id.cv_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(master.isFinishing());

        master.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cv_yes).performClick();
        assertTrue(master.isFinishing());
    }
}
