/*
 * Robolectric checks of the ad rules: how AdAdapter interleaves native ad rows into a list, how
 * the three interstitial managers behave with nothing loaded and after failed loads, and
 * AdConfig's defaults and stored consent.
 */
package king.master.mater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;

import java.util.ArrayList;
import java.util.List;

import king.master.englishemotional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void adAdapterPutsAnAdAfterEveryFiveEntriesAndKeepsEntryOrder() {
        List<Object> rows = new ArrayList<>();
        // Twelve entries with an ad after every five give 12 + 2 = 14 rows, with ads at positions
        // 5 and 11.
        for (int i = 0; i < 12; i++) {
            rows.add(new Item(i, "entry " + i));
        }
        AdAdapter adapter = AdAdapter.AdAdapterBuilder.create(app, "placement", new MixedAdapter(app, null, 1, rows)).build();
        assertEquals(14, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(app);
        for (int position : new int[]{5, 11}) {
            assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)) instanceof FbNativeAdViewHolder);
        }
        // Each pair is an adapter position, then the expected entry index. Position 6 shows entry
        // 5 because one ad row comes before it, and position 12 shows entry 10 after two.
        int[][] shown = {{0, 0}, {4, 4}, {6, 5}, {10, 9}, {12, 10}, {13, 11}};
        for (int[] pair : shown) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(pair[0]));
            adapter.onBindViewHolder(holder, pair[0]);
            assertEquals("entry " + pair[1], ((TextView) holder.itemView.findViewById(R.id.Name)).getText().toString());
        }
    }

    @Test
    public void showWithNoAdLoadedGoesStraightOn() {
        final int[] calls = new int[1];
        // Each manager with no ad loaded runs the given runnable at once, so the counter reaches
        // three.
        AdMobInterstitialManager.getInstance().show(() -> calls[0]++);
        FbInterstitialManager.getInstance().show(() -> calls[0]++);
        FbInterstitialController.getInstance().show(() -> calls[0]++);
        assertEquals(3, calls[0]);
    }

    @Test
    public void eachManagerRetriesAFailedLoadOnlyOnce() {
        final int[] loads = new int[3];
        // Each anonymous subclass counts its loadAd calls, and each listener wraps one such
        // manager, so the loop feeds every manager three failures.
        AdMobInterstitialListener admob = new AdMobInterstitialListener(new AdMobInterstitialManager() {
            @Override
            public void loadAd() {
                loads[0]++;
            }
        });
        FbInterstitialManagerListener manager = new FbInterstitialManagerListener(new FbInterstitialManager() {
            @Override
            public void loadAd() {
                loads[1]++;
            }
        });
        FbInterstitialControllerListener controller = new FbInterstitialControllerListener(new FbInterstitialController() {
            @Override
            public void loadAd() {
                loads[2]++;
            }
        });
        for (int failure = 0; failure < 3; failure++) {
            admob.onAdFailedToLoad(3);
            manager.onError(null, AdError.NETWORK_ERROR);
            controller.onError(null, AdError.NETWORK_ERROR);
        }
        // Three failures still give one reload per manager.
        assertArrayEquals(new int[]{1, 1, 1}, loads);
    }

    @Test
    public void adConfigDefaultsUntilServerIdsAndConsentAreStored() {
        AdConfig config = new AdConfig(app);
        // Before the server ids are stored, the banner id reads "123" and personalized is true.
        // setConsent persists, so a fresh AdConfig reads the stored false back.
        assertEquals("123", config.getString(AdConfig.bannerIdKey));
        assertTrue(config.isPersonalized());
        config.setConsent(false);
        assertFalse(new AdConfig(app).isPersonalized());
    }
}
