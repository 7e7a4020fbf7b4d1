/*
 * Shows the word entries of one category, opened with the "id" and "name" extras that
 * ItemClickAction sends. onCreate reads the entries from WordDatabase, mixes in preloaded native
 * ads and adds a banner, and every ad request follows the consent flag in AdConfig. A "score"
 * string in the "demo" preferences controls a rewarded video. While it parses to 0, a video is
 * loaded and then shown on back press if it is ready. Opening the video stores "1", and closing it
 * finishes the activity.
 */
package king.master.mater;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import king.master.englishemotional.R;

public class Recycle2Activity extends AppCompatActivity implements RewardedVideoAdListener {
    private MixedAdapter adapter;
    /**
     * loadItems replaces this with the entries returned for the category.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * The only value ever assigned is 1, in onRewardedVideoAdOpened.
     */
    int scored=0;

    /**
     * The list handed to MixedAdapter: Item and UnifiedNativeAd elements in display order.
     */
    private List<Object> rows = new ArrayList<>();
    SharedPreferences prefs;

    SharedPreferences.Editor editor;
    /**
     * Starts as the passed position plus one, and loadItems may overwrite it with a database id.
     */
    int categoryId;
    String name;
    RecyclerView recyclerView;
    TextView titleView;
    AdConfig adConfig;
    private RewardedVideoAd rewardedVideoAd;

    public static Interpolator interpolator = new OvershootInterpolator();

    public static void animationPopUp(View view) {
        if (view != null) {
            view.setScaleY(0.9f);
            view.setScaleX(0.9f);
            view.animate().scaleY(1).scaleX(1).setDuration(200).setInterpolator(interpolator).start();
        }
    }

    /**
     * Uses the video unit id from AdConfig. When consent is not personalized, the request carries
     * the npa extras for the AdMob adapter.
     */
    private void loadRewardedVideoAd() {

        if (adConfig.isPersonalized()) {
            rewardedVideoAd.loadAd(adConfig.getString(AdConfig.videoIdKey), new AdRequest.Builder().build());
        } else {
            rewardedVideoAd.loadAd(adConfig.getString(AdConfig.videoIdKey), new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, createNpaBundle()).build());
        }

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // Closing the video leaves the screen, which completes the back press that showed it.
        finish();

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {
        // The reward counts as taken when the video opens, not when it completes, so later back
        // presses and later visits skip the video.
        scored = 1;

        editor.putString("score", String.valueOf(scored));
        // commit writes synchronously, so the flag is stored before this callback returns.
        editor.commit();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    public void loadBannerAd() {
        // The banner is placed in the container with id Admob_banner, and the view is added right
        // after loadAd starts.
        RelativeLayout relativeLayout = findViewById(R.id.Admob_banner);
        PublisherAdView adView = new PublisherAdView(this);
        // SMART_BANNER sizes the ad to the screen width.
        adView.setAdSizes(AdSize.SMART_BANNER);
        adView.setAdUnitId(adConfig.getString(AdConfig.bannerIdKey));

        if (adConfig.isPersonalized()) {
            adView.loadAd(new PublisherAdRequest.Builder().build());
            relativeLayout.addView(adView);
            Log.e("Banner", "is loding = Personalized ads");

        } else {
            PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, createNpaBundle());
            adView.loadAd(builder.build());
            relativeLayout.addView(adView);
            Log.e("Banner", "is loding = Non-Personalized ads");
        }
    }


    @Override
    public void onBackPressed() {
        // Example: with "0" stored and a loaded video, the video is shown and the back navigation
        // happens later in onRewardedVideoAdClosed. With "1" stored, or with no loaded video, the
        // activity goes back at once.
        int score = Integer.valueOf(prefs.getString("score", null));
        if (score == 0) {
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();


            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);

        adConfig = new AdConfig(this);
        recyclerView = findViewById(R.id.recycler_view);
        titleView = findViewById(R.id.txt_name);
        Bundle bundle = getIntent().getExtras();
        // ItemClickAction sends a zero-based card position. Adding one gives the id that is kept
        // when the name lookup in loadItems finds nothing.
        categoryId = bundle.getInt("id") + 1;
        name = bundle.getString("name");
        titleView.setText(name);
        // loadItems needs name, set above, and loadBannerAd reads adConfig, so both have to follow
        // those assignments.
        loadItems();
        loadBannerAd();
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is attached before loadRewardedVideoAd can run below.
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // This is the same preferences file AdConfig uses.
        prefs = getSharedPreferences("demo", MODE_PRIVATE);
        editor = prefs.edit();
        int score = Integer.valueOf(prefs.getString("score", null));

        // A video is loaded only while the reward has not been taken. This means isLoaded in
        // onBackPressed is false whenever no load was started.
        if (score == 0) {

            loadRewardedVideoAd();
        }

    }

    @Override
    public void onDestroy() {
        // Forwards each lifecycle call so the rewarded video instance pauses, resumes and is
        // released together with this activity.
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * The AdMob adapter reads "npa" set to "1" as a request for non-personalized ads.
     */
    public Bundle createNpaBundle() {
        Bundle extras = new Bundle();

        extras.putString("npa", "1");
        return extras;
    }


    public void loadItems() {
        WordDatabase database = WordDatabase.getInstance(this);
        database.open();
        // Every "'s" is removed from the title before the lookup; for example, "Love's" is
        // searched as "Love".
        Cursor cursor = database.findCategoryByName(name.replaceAll("'s", ""));

        // The first column of the first match replaces categoryId. With no match, the id from
        // onCreate stays.
        if (cursor.moveToFirst())
            categoryId = cursor.getInt(0);
        cursor.close();
        // The database is closed once the entries are read, and the rows below are built from the
        // list held in memory.
        items = database.getEntriesByCategory(categoryId);

        database.close();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Log.e("NATIVEADS", String.valueOf(Master.nativeAds.size()));
        int adPosition = 0;
        for (int i = 0; i < items.size(); i++) {
            try {


                // Each row gets a new Item whose index is its position in the entry list.
                // ViewAnimAction sends that index as "position".
                Item item = new Item(i, items.get(i).getText());
                // a randomly picked native ad goes before every fifth row, starting at row 2
                if (i % 5 == 2 && Master.nativeAds.size() > 0) {

                    // Picks any of the preloaded ads, however many loaded.
                    adPosition = new Random().nextInt(Master.nativeAds.size());

                    UnifiedNativeAd ad = Master.nativeAds.get(adPosition);
                    // Example: with 8 entries, ads go before entries 2 and 7, so rows holds 10
                    // elements. Each pick is independent, so one ad can fill several slots.
                    rows.add(ad);

                }
                rows.add(item);
            } catch (Exception e) {
            }
        }


        // When preloaded ads exist, the mixed list is shown directly. When there are none, no ads
        // were inserted above, and the list adapter is handed to AdAdapter's builder together with
        // the stored Fb native id.
        if (Master.nativeAds.size() > 0) {

            adapter = new MixedAdapter(this, items, categoryId, rows);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {

            adapter = new MixedAdapter(this, items, categoryId, rows);
            RecyclerView.Adapter wrappedAdapter = AdAdapter.AdAdapterBuilder.create(Recycle2Activity.this,adConfig.getString(AdConfig.fbNativeIdKey),adapter).build();
            recyclerView.setAdapter(wrappedAdapter);
            wrappedAdapter.notifyDataSetChanged();

        }

    }
}
