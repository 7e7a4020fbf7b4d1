/*
 * Robolectric tests of Splash. Against a local config server, it stores the ad ids served, asks
 * for ad consent once and opens Master. Without the server, it shows a network error dialog whose
 * positive button retries and whose negative button closes it.
 */
package king.master.mater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void storesTheServerConfigAsksConsentOnceAndOpensMaster() throws Exception {
        HttpServer server = ConfigServer.start();
        try {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AdConfig config = new AdConfig(RuntimeEnvironment.getApplication());
            // These are the ids the config server serves, read back from where AdConfig stores
            // them.
            assertEquals("ca-app-pub-0000000000000031/2000000031", config.getString(AdConfig.bannerIdKey));
            assertEquals("310000000000001_310000000000005", config.getString(AdConfig.fbNativeIdKey));

            // Item 1 is the non-personalized choice, because the consent form lists the
            // personalized option first when both are enabled.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // non-personalized
            assertTrue(splash.isFinishing());
            assertEquals(false, config.isPersonalized());
            AppFlow.follow(splash, Master.class);

            ShadowAlertDialog.reset();
            // A second launch with consent stored goes straight on to Master. Resetting first
            // makes the null check mean no new dialog appeared.
            Splash again = Robolectric.buildActivity(Splash.class).setup().get();
            AppFlow.await(again::isFinishing);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(Master.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withoutTheServerShowsTheNetworkErrorThatRetriesOrCloses() throws Exception {
        // No server is started here, so the config request fails.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Error !!", shadowOf(error).getTitle().toString());

        ShadowAlertDialog.reset();
        // The positive button retries. After the reset, a new error dialog appears while Splash
        // stays open.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(!splash.isFinishing());

        // The negative button closes the screen, and Splash finishes once the looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
