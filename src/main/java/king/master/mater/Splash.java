/*
 * Fetches the ad unit ids from a server, saves them through AdConfig, settles ad consent and then
 * opens Master. fetchAdConfig sends one Volley request. A response is parsed and saved, with a
 * parse failure only logged, and it always leads on to checkConsent. A network error runs
 * NetworkErrorTask on the UI thread, and showNetworkError offers Retry, which fetches again, or
 * Not Now, which closes the screen. checkConsent stores the consent SDK's status and opens Master.
 * For an unknown status when the location is in the EEA or unknown, it instead loads a consent
 * form whose result is handled the same way.
 */
package king.master.mater;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyLog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

import king.master.englishemotional.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    AdConfig adConfig;
    static {
        // A static block runs once when the class loads, so the library that provides
        // stringFromJNI is loaded before any call to it.
        System.loadLibrary("native-lib");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace);
       adConfig= new AdConfig(this);
        // Volley delivers the response on the main thread, so its handler cannot run until this
        // method returns and the Audience Network setup below has finished.
        fetchAdConfig();
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        // The second call sets the mode again, so callback mode is the one in effect.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

    }


    /**
     * Implemented in the native library. Its return value is the prefix of both the config request
     * URL and the privacy policy URL.
     */
    public native String stringFromJNI();

     /**
      * The dialog is not cancelable, so the user has to choose Retry or Not Now.
      */
     final void showNetworkError() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Network Error !!");
        alertDialogBuilder.setMessage("Check Your Network Connection and try Again.");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry runs the whole fetch again with a new request queue.
                fetchAdConfig();

            }
        });
        alertDialogBuilder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // This closes the splash without opening Master.
                finish();

            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Uses the publisher id saved by fetchAdConfig. If parsing failed, this is AdConfig's "123"
     * default. Every listed status ends in openMaster, as does a failed update, which keeps the
     * stored consent.
     */
    private void checkConsent(){
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // The consent SDK takes an array of publisher ids, and here it holds only the one stored
        // id.
        String[] publisherIds = {adConfig.getString(AdConfig.publisherIdKey)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d(tag, "Showing Personalized ads");
                        adConfig.setConsent(true);
                        openMaster();
                        break;
                    case NON_PERSONALIZED:
                        Log.d(tag, "Showing Non-Personalized ads");
                        adConfig.setConsent(false);
                        openMaster();
                        break;
                    case UNKNOWN:
                        Log.d(tag, "Requesting Consent");
                        // Outside the EEA, no form is shown and ads are stored as personalized.
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            showConsentForm();
                        } else {
                            adConfig.setConsent(true);
                            openMaster();
                        }

                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.d(tag, errorDescription);
                openMaster();
            }
        });
    }

    String tag="SplashScreen";
    /**
     * Kept as a field so showConsentFormIfReady can show the form once onConsentFormLoaded fires.
     */
    private ConsentForm consentForm;

    private void showConsentForm(){
        URL privacyUrl = null;
        try {
            // On a malformed URL the exception is only printed, and the builder below receives
            // null.
            privacyUrl = new URL(stringFromJNI()+"Privacy_Policy/Morgan");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        final ConsentForm.Builder formBuilder = new ConsentForm.Builder(this, privacyUrl);
        formBuilder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                Log.d(tag, "Requesting Consent: onConsentFormLoaded");
                showConsentFormIfReady();
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                // A form error is only logged, and nothing on this path opens Master.
                Log.d(tag, "Requesting Consent: onConsentFormError. Error - " + errorDescription);
            }

            @Override
            public void onConsentFormOpened() {
                Log.d(tag, "Requesting Consent: onConsentFormOpened");
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                Log.d(tag, "Requesting Consent: onConsentFormClosed");
                // Choosing ad-free only logs: no consent is stored and Master is not opened from
                // here.
                if (userPrefersAdFree) {
                    Log.d(tag, "Requesting Consent: User prefers AdFree");
                } else {
                    Log.d(tag, "Requesting Consent: Requesting consent again");
                    switch (consentStatus) {
                        case PERSONALIZED:
                            adConfig.setConsent(true);
                            openMaster();
                            break;
                        case NON_PERSONALIZED:
                        // An UNKNOWN status after the form closes is stored as non-personalized.
                        case UNKNOWN:
                            adConfig.setConsent(false);
                            openMaster();
                            break;
                    }

                }
            }
        });
        // The form offers both the personalized and the non-personalized choice.
        formBuilder.withPersonalizedAdsOption();
        formBuilder.withNonPersonalizedAdsOption();
        consentForm = formBuilder.build();
        // load is asynchronous, and the form is shown from onConsentFormLoaded once loading
        // finishes.
        consentForm.load();
    }

    private void showConsentFormIfReady() {
        if (consentForm == null) {
            Log.d(tag, "Consent form is null");
        }
        if (consentForm != null) {
            Log.d(tag, "Showing consent form");
            consentForm.show();
        } else {
            Log.d(tag, "Not Showing consent form");
        }
    }
    /**
     * A StringRequest given only a URL is sent as GET. Both handlers run on the main thread, so
     * they can start activities and show dialogs.
     */
    public void fetchAdConfig() {
        // Stopped once the answer or the error arrives, so each fetch leaves no threads running.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(stringFromJNI()+"apps/getdata/31",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        Log.d(tag, response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // Both fields have to be present, or the JSONException skips the
                            // saving below. Their values are not used.
                            jsonObj.getString("status");
                            jsonObj.getString("message");

                            JSONArray data = jsonObj.getJSONArray("data");
                            // Only the first element of data is read.
                            JSONObject category = data.getJSONObject(0);
                             String admobPublisherId = category.getString("Admob_Publisher_Id");
                            String admobAppId =category.getString("Admob_App_Id");
                            String admobBanner =category.getString("Admob_Banner_Id");
                            String admobInter =category.getString("Admob_Inter_Id");
                            String admobNative=category.getString("Admob_Native_Id");
                            String admobVideo=category.getString("Admob_Video_Id");
                            String fbBanner =category.getString("Fb_Banner_Id");
                            String fbInter =category.getString("Fb_Inter_Id");
                            String fbNativeBanner=category.getString("Fb_NativeBanner_ID");
                            String fbNative=category.getString("Fb_Native_Id");
                            Log.e("AllGata", "----\n Admob_Publisher_Id : " + admobPublisherId +
                                    "\n Admob_App_Id : " + admobAppId +
                                    "\n Admob_Banner_Id : " + admobBanner +
                                    "\n Admob_Inter_Id : " + admobInter +
                                    "\n Admob_Native_Id : " + admobNative +
                                    "\n Admob_Video_Id : " + admobVideo +
                                    "\n Fb_Banner_Id : " + fbBanner +
                                    "\n Fb_Inter_Id : " + fbInter +
                                    "\n Fb_NativeBanner_ID : " + fbNativeBanner +
                                    "\n Fb_Native_Id : " + fbNative);

                            // The Fb interstitial managers are initialized only after a successful
                            // parse, and only once the ids have been stored.
                            adConfig.saveIds(admobPublisherId,admobAppId,admobBanner,admobInter,admobNative,admobVideo,fbBanner,fbInter,fbNativeBanner,fbNative);
                            FbInterstitialManager.getInstance().init(Splash.this);
                            FbInterstitialController.getInstance().init(Splash.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("responseData", e.toString());
                        }
                        // Runs whether or not parsing succeeded. Without saved ids, the publisher
                        // id read by checkConsent is AdConfig's default.
                        checkConsent();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // Work for the error case is posted through runOnUiThread.
                runOnUiThread(new NetworkErrorTask(Splash.this));
                Log.e("ERROR", "----" + error.toString());
                VolleyLog.d(Splash.this.tag, "Error: " + error.getMessage());
            }
        });

        requestQueue.add(stringRequest);

    }

    public void openMaster() {
        startActivity(new Intent(this, Master.class));
        // finish removes the splash, so pressing back in Master does not return here.
        finish();
    }

}
