/*
 * Shows text items one per page in a swipeable pager, starting at the position given in the
 * intent. Items come either from WordDatabase for the category id in the intent or from every
 * favorite stored through DbHelper. Copy and share act on currentText; the favorite button acts on
 * firstText at page 0 and on currentText on any other page. onPageSelected keeps position,
 * currentText, firstText and the favorite icon in step with the visible page, and onCreate fills
 * them itself for page 0. The icon shows ic_unfav for a stored favorite and ic_fav otherwise, and
 * AdMob and Facebook banners are added at start.
 */
package king.master.mater;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

import king.master.englishemotional.R;

public class Page3Activity extends AppCompatActivity {
    /**
     * Category id from the intent, 0 when absent; used only on the category path.
     */
    int id;
    /**
     * Holds the start page from the intent, then the page last selected; the favorite button
     * checks it for 0.
     */
    int position;
    DbHelper dbHelper;
    Context context;
    private ViewPager viewPager;
    ImageView shareButton;
    ImageView favButton;
    ImageView copyButton;
    String activityName;
    List<Item> items;
    /**
     * Text of the selected page, read by copy, share and the favorite button.
     */
    String currentText;
    /**
     * Text of item 0, refreshed whenever page 0 is selected or its favorite button is tapped.
     */
    String firstText;
    /**
     * Selected page index as a string, written on each page change.
     */
    public String currentPositionLabel;
    AdConfig adHelper;


    /**
     * Appends each stored row to items, reading column 0 as the id and column 1 as the text, so
     * items must already be the list created in onCreate. The cursor is closed before the pager
     * gets its adapter.
     */
    private void loadFavorites() {
        Cursor c = dbHelper.getAllItems();
        while (c.moveToNext()) {
            Item item = new Item(c.getInt(0), c.getString(1));
            items.add(item);
        }
        c.close();
        viewPager.setAdapter(new ItemPagerAdapter(context, items));
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.setCurrentItem(position);
    }

    /**
     * Replaces items with the entries that WordDatabase returns for id. The loader is opened and
     * closed around the read.
     */
    private void loadCategoryEntries() {
        WordDatabase itemLoader = WordDatabase.getInstance(this);
        itemLoader.open();
        // Replaces the list created in onCreate rather than appending to it.
        items = itemLoader.getEntriesByCategory(id);
        itemLoader.close();
        viewPager.setAdapter(new ItemPagerAdapter(context, items));
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.setCurrentItem(position);
    }

    /**
     * Same banner logic as the main screen: a plain request when personalized, npa extras
     * otherwise.
     */
    public void loadAdMobBanner() {
        RelativeLayout adMobBanner = findViewById(R.id.Admob_banner);
        PublisherAdView adView = new PublisherAdView(this);
        adView.setAdSizes(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(adHelper.getString(AdConfig.bannerIdKey));
        if (adHelper.isPersonalized()) {
            adView.loadAd(new PublisherAdRequest.Builder().build());
            adMobBanner.addView(adView);

            Log.e("Banner", "is loding = " + "Personalized ads");
        } else {

            adView.loadAd(new PublisherAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, createAdRequestBundle()).build());
            adMobBanner.addView(adView);
            Log.e("Banner", "is loding = " + "Non-Personalized ads");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main3);

        context = this;
        items = new ArrayList<>();
        // Built before the banners because both read their unit IDs from it.
        adHelper = new AdConfig(this);
        loadAdMobBanner();
        loadFacebookBanner();
        dbHelper = new DbHelper(context);
        viewPager = findViewById(R.id.vpJox);
        favButton = findViewById(R.id.imgFav);

        // Missing extras default to category 0 and page 0.
        id = getIntent().getIntExtra("id", 0);
        activityName = getIntent().getStringExtra("activity");
        position = getIntent().getIntExtra("position", 0);

        copyButton = findViewById(R.id.imgCopy);
        copyButton.setOnClickListener(new View.OnClickListener() {
            // Copies the selected page's text under the clip label TextScanner.
            public void onClick(View v) {
                ((ClipboardManager) Page3Activity.this.context.getSystemService(CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("TextScanner", Page3Activity.this.currentText));
                Toast.makeText(Page3Activity.this.context, "Copy Sucess..!!", Toast.LENGTH_LONG).show();
            }
        });
        // Toggles the favorite state of the visible text. A stored favorite is removed and the
        // icon set to ic_fav. Otherwise the text is added, and the icon becomes ic_unfav only when
        // addFavorite returns true; on false nothing changes.
        favButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // On page 0 the text is read again from items; on an empty list the toast shows
                // and firstText keeps its earlier value.
                if (Page3Activity.this.position == 0) {
                    try {
                        Item i = Page3Activity.this.items.get(0);
                        Page3Activity.this.firstText = i.getText();
                    } catch (IndexOutOfBoundsException e) {
                        Toast.makeText(Page3Activity.this, "Something wrong..", Toast.LENGTH_SHORT).show();
                    }
                    if (Page3Activity.this.dbHelper.isFavorite(Page3Activity.this.firstText)) {
                        Page3Activity.this.favButton.setImageResource(R.mipmap.ic_fav);
                        Page3Activity.this.dbHelper.removeFavorite(Page3Activity.this.firstText);
                        Toast.makeText(Page3Activity.this.context, "Unfavorite", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!Page3Activity.this.dbHelper.addFavorite(Page3Activity.this.firstText)) {
                        return;
                    } else {
                        Page3Activity.this.favButton.setImageResource(R.mipmap.ic_unfav);
                        Toast.makeText(Page3Activity.this.context, "Favorite", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (Page3Activity.this.dbHelper.isFavorite(Page3Activity.this.currentText)) {
                    Page3Activity.this.favButton.setImageResource(R.mipmap.ic_fav);
                    Page3Activity.this.dbHelper.removeFavorite(Page3Activity.this.currentText);
                    Toast.makeText(Page3Activity.this.context, "Unfavorite", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!Page3Activity.this.dbHelper.addFavorite(Page3Activity.this.currentText)) {
                    return;
                } else {
                    Page3Activity.this.favButton.setImageResource(R.mipmap.ic_unfav);
                    Toast.makeText(Page3Activity.this.context, "Favorite", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        shareButton = findViewById(R.id.imgShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The shared text is wrapped in newlines and sent as plain text through a chooser.
                String stringSharing = "\n" + Page3Activity.this.currentText + "\n";
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, stringSharing);
                Page3Activity.this.context.startActivity(Intent.createChooser(i, "Share using"));
            }
        });
        // Registered before the adapter is set, so setCurrentItem with a nonzero start page raises
        // onPageSelected and fills currentText and the icon.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Page3Activity.this.currentPositionLabel = String.valueOf(position);

                try {
                    // An index outside items shows a toast and leaves currentText at its previous
                    // value.
                    Item i = Page3Activity.this.items.get(position);
                    Page3Activity.this.currentText = i.getText();
                } catch (IndexOutOfBoundsException e) {
                    Toast.makeText(Page3Activity.this, "Something wrong..", Toast.LENGTH_SHORT).show();
                }
                // Stored so the favorite button knows whether to use firstText or currentText.
                Page3Activity.this.position = position;
                // Page 0 also refreshes firstText and sets the icon from it, matching what the
                // favorite button reads on that page.
                if (position == 0) {
                    try {
                        Item item = Page3Activity.this.items.get(0);
                        Page3Activity.this.firstText = item.getText();
                    } catch (IndexOutOfBoundsException e2) {
                        Toast.makeText(Page3Activity.this, "Something wrong..", Toast.LENGTH_SHORT).show();
                    }
                    if (Page3Activity.this.dbHelper.isFavorite(Page3Activity.this.firstText)) {
                        Page3Activity.this.favButton.setImageResource(R.mipmap.ic_unfav);
                        return;
                    } else {
                        Page3Activity.this.favButton.setImageResource(R.mipmap.ic_fav);
                        return;
                    }
                } else if (Page3Activity.this.dbHelper.isFavorite(Page3Activity.this.currentText)) {
                    Page3Activity.this.favButton.setImageResource(R.mipmap.ic_unfav);
                    return;
                } else {
                    Page3Activity.this.favButton.setImageResource(R.mipmap.ic_fav);
                    return;
                }
            }
        });
        // "main2activity" means a category's list; any other value loads the stored favorites.
        if (this.activityName.equals("main2activity")) {
            loadCategoryEntries();
        } else {
            loadFavorites();
        }
        // Setting page 0 at start raises no onPageSelected, so firstText, currentText (read by
        // copy and share) and the icon are initialised here instead.
        if (position == 0) {

            try {
                Item item = this.items.get(0);
                this.firstText = item.getText();
                this.currentText = this.firstText;
            } catch (IndexOutOfBoundsException e) {
                Toast.makeText(this, "Something wrong..", Toast.LENGTH_SHORT).show();
            }
            if (this.dbHelper.isFavorite(this.firstText)) {
                this.favButton.setImageResource(R.mipmap.ic_unfav);
            } else {
                this.favButton.setImageResource(R.mipmap.ic_fav);
            }
        }
    }


    /**
     * Adds a 50 dp Facebook banner to Fb_Banner and then starts its load.
     */
    public void loadFacebookBanner() {
        AdView adView = new AdView(this, adHelper.getString(AdConfig.fbBannerIdKey), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.Fb_Banner);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * npa set to "1" marks the AdMob request as non-personalized; a new bundle is built on each
     * call.
     */
    public Bundle createAdRequestBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
