/*
 * Runs the app's main screen. onCreate switches to fullscreen, asks for runtime permissions,
 * builds AdConfig and starts every ad load, fills a two-column grid with the category names,
 * resets the stored score and wires the navigation drawer. All ad code reads unit IDs and the
 * personalization choice from adHelper, so AdConfig must be built before any loader runs. A
 * Facebook native ad is fetched up front but only read later, after the back key passes through
 * FbInterstitialController and reaches the exit dialog. The drawer menu launches favorites, store,
 * share and developer-page intents, and onDestroy releases both interstitial singletons.
 */
package king.master.mater;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import king.master.englishemotional.R;

public class Master extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so it outlives any one activity instance; each onCreate asks loadNativeAds for up to
     * five more AdMob native ads, and every one that loads is appended here.
     */
    public static List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    RecyclerView recyclerView;
    /**
     * Created and set loading by loadNativeAd from onCreate; showExitDialog renders it only when
     * isAdLoaded reports true.
     */
    private NativeAd nativeAd;
    /**
     * Assigned in loadNativeAds before loadAds starts, since both load callbacks read this field.
     */
    private AdLoader adLoader;
    /**
     * Built in onCreate ahead of every ad call; supplies the ad unit IDs and the choice between
     * personalized and non-personalized requests.
     */
    AdConfig adHelper;

    /**
     * Grid labels in display order, handed to CategoryAdapter together with itemCounts.
     */
    String[] categories = {"Attitude", "Beard", "Beautiful", "Birthday", "Cool",
            "Emotional", "Facebook", "Family", "Friendship", "Funny",
            "Good Morning", "Good Night", "Heart Touching", "Hindi",
            "Hot", "Inspirational", "Kids", "Life", "Love",
            "Romantic", "Marriage", "Motivational", "Party",
            "Punjabi", "Relationship", "Sad", "Break Up", "Miss You",
            "School life", "Whatsapp", "Best Wise", "Father's Day", "Mother's Day", "Success"};
    /**
     * Empty, so CategoryAdapter receives no count for any of the categories.
     */
    int[] itemCounts = {};

    private final String logTag = Master.class.getSimpleName();

    /**
     * Returns true without checking below API 23, where permissions are granted at install, and
     * also for a null context or null array. Otherwise it stops at the first permission not
     * granted. With an empty varargs list the loop never runs and the result is true.
     */
    public static boolean hasPermissions(final Context context, final String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false only when it has just opened the system permission request. The user's answer
     * arrives later in onRequestPermissionsResult, and onCreate carries on with ad setup without
     * waiting for it.
     */
    private boolean requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("TAG", "@@@ IN IF Build.VERSION.SDK_INT >= 23");
            String[] PERMISSIONS = {
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            if (!hasPermissions(this, PERMISSIONS)) {

                Log.d("TAG", "@@@ IN IF hasPermissions");

                // Request code 112 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, PERMISSIONS, 112);
                return false;
            } else {
                Log.d("TAG", "@@@ IN ELSE hasPermissions");
            }
        }
        return true;
    }

    /**
     * Asks AdMob for a batch of up to five unified native ads in one request. Each ad that arrives
     * is appended to the shared nativeAds list, and a failure is only logged.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, adHelper.getString(AdConfig.nativeIdKey));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                nativeAds.add(unifiedNativeAd);
                adLoader.isLoading();
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting"
                        + " to load another.");
                adLoader.isLoading();
            }
        };
        builder.withAdListener(adListener);

        adLoader = builder.build();
        // Personalized requests go out plain; otherwise the npa extras from createAdRequestBundle
        // are attached for the AdMob adapter.
        if (adHelper.isPersonalized()) {
            adLoader.loadAds(new AdRequest.Builder().build(), 5);
        } else {
            adLoader.loadAds(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, createAdRequestBundle()).build(), 5);
        }

    }
    /**
     * Builds the exit confirmation. "Yes" dismisses the dialog and finishes the activity, and "No"
     * only dismisses the dialog.
     */
    private void showExitDialog() {
        // The content root is passed only so the inflated layout gets proper layout params;
        // attachToRoot is false because the view is shown through the dialog instead.
        ViewGroup view = (ViewGroup) findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_exit_app, view, false);
        FrameLayout noButton = (CardView) dialogView.findViewById(R.id.cv_no);
        FrameLayout yesButton = (CardView) dialogView.findViewById(R.id.cv_yes);
        ViewGroup nativeAdContainer = (NativeAdLayout) dialogView.findViewById(R.id.native_ad_container);
        // When the native ad has not loaded, the container stays empty and the dialog shows just
        // the two buttons.
        if (nativeAd.isAdLoaded()) {
            View adView = NativeAdView.render(this, nativeAd);
            // Converts 250 dp to pixels for the ad height; on a screen with density 2.0 this gives
            // 500 px.
            int adHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
            nativeAdContainer.addView(adView, layoutParams);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Master.this.finish();
            }
        });

    }

    /**
     * Starts a Facebook native ad load with the ID from adHelper and asks for all its media to be
     * cached. Nothing is shown here: the result waits in nativeAd for showExitDialog, and the
     * listener only logs.
     */
    private void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, adHelper.getString(AdConfig.fbNativeIdKey));
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Left empty because the loaded state is checked later through isAdLoaded rather than
            // acted on here.
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Each menu branch falls through to the drawer close below and returns true, so the tapped
     * item is shown as selected. Home does nothing beyond closing the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.menu_home) {

        } else if (id == R.id.menu_fav) {
            Intent intent = new Intent(this, favorite.class);
            startActivity(intent);

        } else if (id == R.id.menu_rate) {

            // The market scheme targets an installed store app, and the package name points at
            // this app's own listing.
            Intent launchStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            // Without a store app nothing opens, and the drawer is still closed below.
            try {
                startActivity(launchStore);
            } catch (ActivityNotFoundException e) {
            }


        } else if (id == R.id.menu_share) {
            try {
                Intent shareIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // Add data to the intent, the receiving app will decide
                // what to do with it.
                String shareBody = "\n" + getString(R.string.app_name) + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody
                        + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                // The chooser lets the user pick the sending app; any exception while building or
                // starting it is swallowed, and the drawer still closes.
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {

            }

        } else if (id == R.id.menu_more) {

            // Opens a store web page through ACTION_VIEW, leaving it to whatever app handles the
            // link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example Apps"));
            startActivity(intent);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Adds the AdMob banner to the Admob_banner container. The request is personalized or
     * non-personalized according to AdConfig.
     */
    public void loadAdMobBanner() {
        RelativeLayout adMobBanner = findViewById(R.id.Admob_banner);
        PublisherAdView adView = new PublisherAdView(this);
        // SMART_BANNER sizes the banner to the screen width.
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

    /**
     * An open drawer is closed first. Otherwise the exit dialog appears only after FbInterstitialController
     * reports its ad dismissed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            FbInterstitialController.getInstance().show(
                    new FbInterstitialController.ControllerDismissCallback() {
                        @Override
                        public void onDismissed() {
                            showExitDialog();
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the first layout already runs without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_master);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The returned flag is not checked, so ads and the grid are set up whether or not the
        // permission dialog opened.
        requestPermissions();
        adHelper = new AdConfig(this);
        // MobileAds is initialised with the app ID before any AdMob banner or native load below.
        MobileAds.initialize(this, adHelper.getString(AdConfig.appIdKey));
        AdMobInterstitialManager.getInstance().init(this);
        loadAdMobBanner();
        loadNativeAd();
        loadFacebookBanner();
        loadNativeAds();
        setupRecyclerView();

        // Every creation of this activity overwrites score with "0"; apply writes to disk in the
        // background.
        prefs = getSharedPreferences("demo", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putString("score", "0");
        prefsEditor.apply();


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's menu icon to the drawer; syncState sets the icon to match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    protected void onDestroy() {
        FbInterstitialManager.getInstance().destroy();
        FbInterstitialController.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // Only request code 112 is handled, and only grantResults[0] decides the branch. An empty
        // array, which arrives when the request is cancelled, counts as denied and shows the
        // toast.
        switch (permsRequestCode) {
            case 112: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.d("TAG", "@@@ PERMISSIONS grant");
                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied");
                    Toast.makeText(this, "PERMISSIONS Denied", Toast.LENGTH_LONG).show();

                }
            }
            break;
        }
    }

    public void loadFacebookBanner() {
        // Builds a 50 dp high Facebook banner, adds it to the Fb_Banner container and then starts
        // its load.
        AdView adView = new AdView(this, adHelper.getString(AdConfig.fbBannerIdKey), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.Fb_Banner);
        adContainer.addView(adView);
        adView.loadAd();

    }

    /**
     * Builds a new extras bundle on each call; npa set to "1" asks AdMob for non-personalized ads.
     */
    public Bundle createAdRequestBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }


    /**
     * Lays the categories out two per row. A fixed size lets RecyclerView skip a full relayout
     * when the content changes, and stable IDs let it keep views matched to their items.
     */
    public void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        CategoryAdapter adapter = new CategoryAdapter(this, categories, itemCounts);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // Both handlers of this touch listener are empty, so it takes no action on a tap or long
        // press.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView,
                new RecyclerTouchListener.ItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }

        ));
    }
}
