/*
 * Activity that lists saved favorites read from DbHelper in a RecyclerView, with an AdMob banner
 * and a Facebook banner. A tap passes through RecyclerTouchListener to openSelectedItem. That
 * method shows the interstitial when interstitialAd is set and loaded, and otherwise opens
 * Page3Activity for the tapped row. loadFavorites rebuilds favorites and displayedItems, runs
 * during onCreate and on every onResume, and onPause empties both lists again.
 */
package king.master.mater;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

import king.master.englishemotional.R;

public class favorite extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    MixedAdapter adapter;
    List<Item> favorites = new ArrayList<>();
    DbHelper favoritesSource;
    /**
     * Adapter position of the last tapped row; openSelectedItem reads it.
     */
    int selectedPosition;
    TextView emptyView;
    /**
     * Filled by loadFavorites with one Item per favorite, numbered by list position, and handed to
     * MixedAdapter along with favorites.
     */
    private List<Object> displayedItems = new ArrayList<>();
    private InterstitialAd interstitialAd;
    AdConfig adConfig;

    private void openSelectedItem() {

        // When the interstitial is shown, this tap does not open Page3Activity.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else {

            // The cast relies on loadFavorites putting only Item objects into displayedItems, and
            // the tapped position is used directly as the list index.
            Item item = (Item) displayedItems.get(selectedPosition);
            Intent intent = new Intent(this, Page3Activity.class);
            // Page3Activity receives the source screen name under "activity" and the item's index
            // under "position".
            intent.putExtra("activity", "favorite");
            intent.putExtra("position", item.index);
            startActivity(intent);
        }

    }

    private void setupItemClickListener() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                selectedPosition = position;
                openSelectedItem();
            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // This is the first load; onResume loads again each time the activity returns to the
        // foreground.
        loadFavorites();
    }

    public void setupBannerAd() {
        RelativeLayout adMobBanner = findViewById(R.id.Admob_banner);
        final PublisherAdView adView = new PublisherAdView(this);
        adView.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        // The unit id comes from AdConfig, so adConfig must exist before this runs.
        adView.setAdUnitId(adConfig.getString(AdConfig.bannerIdKey));
         // Both branches start the load before adding the view. The non-personalized branch also
         // attaches the "npa" extras for AdMobAdapter.
         if (adConfig.isPersonalized()){
             adView.loadAd(new PublisherAdRequest.Builder().build());
             adMobBanner.addView(adView);
             Log.e("Banner","is loding = Personalized ads");
         }
        else { PublisherAdRequest.Builder adRequest = new PublisherAdRequest.Builder();
             adRequest.addNetworkExtrasBundle(AdMobAdapter.class, createAdRequestExtras());
            adView.loadAd(adRequest.build());
            adMobBanner.addView(adView);
            Log.e("Banner","is loding = Non-Personalized ads");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView here and set again in onStart.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_favorite);
           favorites = new ArrayList<Item>();
           // Must come before setupBannerAd and setupFacebookBanner, which both read ad unit ids
           // from it.
           adConfig = new AdConfig(this);
            favoritesSource = new DbHelper(favorite.this);
            recyclerView = findViewById(R.id.recycleview1);
            emptyView = findViewById(R.id.txt_fav);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            // Must follow the emptyView lookup and setLayoutManager, because it calls
            // loadFavorites, which uses both recyclerView and emptyView.
            setupItemClickListener();
            setupBannerAd();
            setupFacebookBanner();

    }
    @Override
    public void onPause() {
        // Drops the loaded rows while the activity is in the background; onResume refills both
        // lists from the database.
        favorites.clear();
        displayedItems.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
    }

    @Override
    protected void onStart() {
        // Reapplies fullscreen each time the activity becomes visible, before super.onStart runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onStart();
    }
    public void setupFacebookBanner(){
        // A 50 dp tall Facebook banner using the placement id from AdConfig, added to the
        // Fb_Banner container before loading starts.
        AdView adView = new AdView(this, adConfig.getString(AdConfig.fbBannerIdKey),AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.Fb_Banner);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Rebuilds both lists from the cursor, with the id in column 0 and the text in column 1. With
     * no rows, only the empty view is made visible and the adapter is left as it was; with rows,
     * the empty view is hidden.
     */
    public void loadFavorites() {
        Cursor cursor = favoritesSource.getAllItems();
        favorites.clear();
        displayedItems.clear();
        // moveToNext moves from before the first row onto it, so no separate moveToFirst is
        // needed; an empty cursor skips the loop.
        while(cursor.moveToNext()){
            Item item = new Item(cursor.getInt(0), cursor.getString(1));
            favorites.add(item);
        }
        cursor.close();
        if(favorites.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        }
        else{
            emptyView.setVisibility(View.GONE);
            // Builds one Item per favorite from position i and that favorite's text. Three
            // favorites, for example, give positions 0, 1 and 2 in cursor order.
            for(int i = 0; i<favorites.size(); i++){
                Item item = new Item(i, favorites.get(i).getText());
                displayedItems.add(item);
            }
            // A new adapter is made and attached on every non-empty load, so the list shows the
            // rows just read.
            adapter = new MixedAdapter(this, favorites, 0, displayedItems);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Carries the "npa" value of "1" for the banner's non-personalized request, the same extras
     * AdMobInterstitialManager builds.
     */
    public Bundle createAdRequestExtras() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

}
