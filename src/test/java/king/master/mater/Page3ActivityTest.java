/*
 * Robolectric tests of Page3Activity, the paged entry viewer. They reach it through Master and a
 * category, page through it, copy the current entry to the clipboard, toggle a favorite and its
 * icon, and share. A second test opens it directly with the extras a category sends.
 */
package king.master.mater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import king.master.englishemotional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Page3ActivityTest {

    private static int icon(ImageView view) {
        // Gives the resource id the shown drawable was created from, so checks compare it with
        // R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String clip(Page3Activity page) {
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void pagesCopiesFavouritesAndSharesTheEntry() {
        Master master = Robolectric.buildActivity(Master.class).setup().get();
        ((RecyclerView) master.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Recycle2Activity category = AppFlow.follow(master, Recycle2Activity.class);
        ((RecyclerView) category.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Page3Activity page = AppFlow.follow(category, Page3Activity.class);

        ViewPager pager = page.findViewById(R.id.vpJox);
        // Row 2 of the first category opens at page 2, and currentText follows the pager when it
        // moves to page 3.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Be yourself, everyone else is taken.", page.currentText);
        pager.setCurrentItem(3);
        String text = "I don't follow the crowd, I walk my own road.";
        assertEquals(text, page.currentText);

        page.findViewById(R.id.imgCopy).performClick();
        assertEquals(text, clip(page));

        ImageView fav = page.findViewById(R.id.imgFav);
        // ic_fav shows while the text isn't a favorite. A click stores the text and switches to
        // ic_unfav, and a second click removes it. Each new DbHelper opens the same database file,
        // so it sees the page's writes.
        assertEquals(R.mipmap.ic_fav, icon(fav));
        fav.performClick();
        assertTrue(new DbHelper(page).isFavorite(text));
        assertEquals(R.mipmap.ic_unfav, icon(fav));
        fav.performClick();
        assertFalse(new DbHelper(page).isFavorite(text));
        assertEquals(R.mipmap.ic_fav, icon(fav));

        page.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the entry wrapped in newlines.
        assertEquals("\n" + text + "\n", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theFirstPageCopiesItsOwnText() {
        // These are the extras a category row sends ("main2activity", category id, row position).
        // Position 0 checks that the first page copies its own text before any page change.
        Intent intent = new Intent().putExtra("activity", "main2activity").putExtra("id", 19).putExtra("position", 0);
        Page3Activity page = Robolectric.buildActivity(Page3Activity.class, intent).setup().get();
        page.findViewById(R.id.imgCopy).performClick();
        assertEquals("You are my today and all of my tomorrows.", clip(page));
    }
}
