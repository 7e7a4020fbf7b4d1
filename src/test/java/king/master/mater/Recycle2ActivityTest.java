/*
 * Robolectric tests of Recycle2Activity, the list of one category's entries. They check its title
 * and entries with ad rows mixed in, the extras a tapped entry passes to Page3Activity, and how
 * the category is found from the intent's name or position. They also check the back and
 * rewarded-video paths with their "score" preference.
 */
package king.master.mater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.dynamic.ObjectWrapper;

import king.master.englishemotional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Recycle2ActivityTest {

    /** Opens a category as Master's card does, after Master has reset the score. */
    private static Recycle2Activity open(int position, String name) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("demo", Context.MODE_PRIVATE).edit().putString("score", "0").commit();
        Intent intent = new Intent(app, Recycle2Activity.class).putExtra("id", position).putExtra("name", name);
        return Robolectric.buildActivity(Recycle2Activity.class, intent).setup().get();
    }

    @Test
    public void listsTheTappedCategoryWithAdRowsAndOpensTheTappedEntry() {
        Master master = Robolectric.buildActivity(Master.class).setup().get();
        RecyclerView grid = master.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Recycle2Activity category = AppFlow.follow(master, Recycle2Activity.class);

        assertEquals("Attitude", ((TextView) category.findViewById(R.id.txt_name)).getText().toString());
        RecyclerView list = category.findViewById(R.id.recycler_view);
        // Eight entries plus one native ad row after the fifth give 9 rows. The ad sits at
        // position 5, and the sixth entry moves to position 6.
        assertEquals(8 + 1, list.getAdapter().getItemCount());
        assertEquals("I am not rude, I just say what I mean.", AppFlow.rowText(list, 0));
        // Scrolling brings rows 5 and 6 into view so their holders exist, and idling runs the
        // layout pass.
        list.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(5) instanceof FbNativeAdViewHolder);
        assertEquals("Class is not bought, it is earned.", AppFlow.rowText(list, 6));

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent page = shadowOf(category).getNextStartedActivity();
        assertEquals(Page3Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("main2activity", page.getStringExtra("activity"));
        assertEquals(2, page.getIntExtra("position", -1));
        // "position" is the row in the list, 2, which is unshifted because it comes before the ad
        // row. "id" is the category id, 1, for the card at grid position 0.
        assertEquals(1, page.getIntExtra("id", -1));
    }

    @Test
    public void withFewerThanFiveNativeAdsEveryEntryKeepsItsRowBesideTheAds() {
        // zzjo is what the ad view unwraps when the ad is bound; a loaded ad's holds its engine.
        Master.nativeAds.add(mock(UnifiedNativeAd.class,
                call -> call.getMethod().getName().equals("zzjo") ? ObjectWrapper.wrap(null) : RETURNS_DEFAULTS.answer(call)));
        try {
            RecyclerView list = open(0, "Attitude").findViewById(R.id.recycler_view);
            // With one ad in Master.nativeAds, the list gains two ad rows, yet all eight entries
            // stay.
            assertEquals(8 + 2, list.getAdapter().getItemCount());
        } finally {
            // nativeAds is static and shared between tests, so it is cleared even when the
            // assertion fails.
            Master.nativeAds.clear();
        }
    }

    @Test
    public void findsTheCategoryByNameWithoutApostropheSElseByPosition() {
        Recycle2Activity fathers = open(0, "Father's Day");
        // "Father's Day" is matched by its name with the apostrophe-s dropped, giving category 32
        // whatever the position. An unknown name falls back to position + 1, here 3 + 1 = 4.
        assertEquals(32, fathers.categoryId);
        assertEquals("Dad, you are my first hero.", AppFlow.rowText(fathers.findViewById(R.id.recycler_view), 0));

        Recycle2Activity unknown = open(3, "Nowhere");
        assertEquals(4, unknown.categoryId);
        assertEquals("Happy birthday, may all your wishes come true.", AppFlow.rowText(unknown.findViewById(R.id.recycler_view), 0));
    }

    @Test
    public void backLeavesWithoutALoadedAdAndAWatchedVideoSetsTheScore() {
        Recycle2Activity category = open(0, "Attitude");
        // Opening a rewarded video sets the score to "1", and closing it finishes the activity.
        // Without a loaded ad, back finishes at once.
        category.onRewardedVideoAdOpened();
        assertEquals("1", category.prefs.getString("score", null));
        category.onRewardedVideoAdClosed();
        assertTrue(category.isFinishing());

        Recycle2Activity again = open(0, "Attitude");
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
