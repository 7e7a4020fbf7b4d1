/*
 * Keeps the ad unit ids fetched at startup and the user's ad-consent choice in the private "demo"
 * preferences file, and reads them back for the code that builds ad requests. Splash writes
 * through saveIds and setConsent, and Recycle2Activity reads through getString and isPersonalized.
 * Each instance opens the same file, so a value one instance writes is visible to another.
 * Recycle2Activity also opens this file directly for its own "score" entry.
 */
package king.master.mater;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfig {

    /**
     * Each key string equals the JSON field name Splash reads for that id from the server
     * response.
     */
    public static String publisherIdKey = "Admob_Publisher_Id";
    public static String appIdKey = "Admob_App_Id";
    public static String bannerIdKey = "Admob_Banner_Id";
    public static String interIdKey = "Admob_Inter_Id";
    public static String nativeIdKey = "Admob_Native_Id";
    public static String videoIdKey = "Admob_Video_Id";

    public static String fbBannerIdKey = "Fb_Banner_Id";
    public static String fbInterIdKey = "Fb_Inter_Id";
    public static String fbNativeBannerIdKey = "Fb_NativeBanner_ID";
    public static String fbNativeIdKey = "Fb_Native_Id";

    public static String consentKey="Consent";

    /**
     * Recycle2Activity opens this same file name directly, so the file holds both the ids and the
     * "score" entry.
     */
    String prefsName="demo";
    SharedPreferences prefs;
    /**
     * One editor is kept for the object's lifetime, and every write method ends with apply.
     */
    SharedPreferences.Editor editor;
    public AdConfig (Context context){
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getString(String key){
        // A key that was never saved, for example because the server response failed to parse,
        // reads as "123" rather than null.
        return prefs.getString(key,"123");
    }

    public void saveIds(String publisherId, String appId, String bannerId, String interId, String nativeId,
                        String videoId, String fbBannerId, String fbInterId, String fbNativeBannerId, String fbNativeId){
        editor.putString(publisherIdKey,publisherId);
        editor.putString(appIdKey,appId);
        editor.putString(bannerIdKey,bannerId);
        editor.putString(interIdKey,interId);
        editor.putString(nativeIdKey,nativeId);
        editor.putString(videoIdKey,videoId);
        editor.putString(fbBannerIdKey,fbBannerId);
        editor.putString(fbInterIdKey,fbInterId);
        editor.putString(fbNativeBannerIdKey,fbNativeBannerId);
        editor.putString(fbNativeIdKey,fbNativeId);
        // apply stores all ten ids as one batch and returns before the disk write finishes.
        editor.apply();
    }

    public void setConsent(boolean consent){
        editor.putBoolean(consentKey,consent);
        editor.apply();
    }

    public boolean isPersonalized(){
        // With no consent stored yet, ads are treated as personalized.
        return prefs.getBoolean(consentKey, true);
    }
}
