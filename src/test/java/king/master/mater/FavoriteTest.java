package king.master.mater;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import king.master.englishemotional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Test
    public void withNoneShowsTheEmptyText() {
        favorite screen = Robolectric.buildActivity(favorite.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_fav).getVisibility());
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
        assertEquals("Forever starts with you.", AppFlow.rowText(list, 1));

        AppFlow.tapRow(list, 1);
        Page3Activity page = AppFlow.follow(screen, Page3Activity.class);
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vpJox)).getCurrentItem());
        assertEquals("Forever starts with you.", page.currentText);
    }
}
