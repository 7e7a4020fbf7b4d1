/*
 * Robolectric tests of the favorites screen. They check its empty text, that it rereads the store
 * on resume and closes the cursor it read, and that tapping a listed favorite opens Page3Activity
 * at that same index.
 */
package king.master.mater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import king.master.englishemotional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Test
    public void withNoneShowsTheEmptyTextUntilOneIsAddedElsewhere() {
        ActivityController<favorite> controller = Robolectric.buildActivity(favorite.class).setup();
        favorite screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_fav).getVisibility());

        final Cursor[] read = new Cursor[1];
        // Swapping favoritesSource for this subclass keeps the cursor the screen receives, so the
        // test can check afterwards that the screen closed it.
        screen.favoritesSource = new DbHelper(screen) {
            @Override
            public Cursor getAllItems() {
                return read[0] = super.getAllItems();
            }
        };
        screen.favoritesSource.addFavorite("Forever starts with you.");
        // The entry was added after setup, while the list was empty. Pausing and resuming makes
        // the screen reread the store.
        controller.pause().resume();
        assertEquals(View.GONE, screen.findViewById(R.id.txt_fav).getVisibility());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycleview1)).getAdapter().getItemCount());
        assertTrue(read[0].isClosed());
    }

    @Test
    public void listsTheStoredFavouritesAndATapOpensThePagerAtThatOne() {
        DbHelper store = new DbHelper(RuntimeEnvironment.getApplication());
        store.addFavorite("Life is short, make it sweet.");
        store.addFavorite("Forever starts with you.");
        favorite screen = Robolectric.buildActivity(favorite.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleview1);
        assertEquals(View.GONE, screen.findViewById(R.id.txt_fav).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows follow the order of insertion (ORDER BY id), so the second stored text sits at row
        // 1.
        assertEquals("Forever starts with you.", AppFlow.rowText(list, 1));

        AppFlow.tapRow(list, 1);
        Page3Activity page = AppFlow.follow(screen, Page3Activity.class);
        // The pager opens at the tapped row's index, 1.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vpJox)).getCurrentItem());
        assertEquals("Forever starts with you.", page.currentText);
    }
}
