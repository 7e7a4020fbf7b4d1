/*
 * Launches the app from its manifest launcher intent while the local config server runs. It
 * accepts personalized ads if the consent dialog appears, then follows on to Master and prints its
 * title and each category name.
 */
package king.master.mater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import king.master.englishemotional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host, Robolectric, as Android would (README): not a test, run on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        HttpServer server = ConfigServer.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class is read from the package's launch intent rather than named here,
            // so it follows the manifest.
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            // On a first run a consent dialog appears, while Splash finishes straight away when
            // consent is already stored.
            AppFlow.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null || splash.isFinishing());
            if (!splash.isFinishing()) {
                System.out.println("Consent: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
                // Item 0 is the personalized option.
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            }
            Master master = AppFlow.follow(splash, Master.class);
            System.out.println(master.getSupportActionBar().getTitle());
            RecyclerView grid = master.findViewById(R.id.recyclerView);
            // names is read from CategoryAdapter, so this cast fails if the grid holds another
            // adapter.
            for (String name : ((CategoryAdapter) grid.getAdapter()).names) {
                System.out.println("  " + name);
            }
        } finally {
            server.stop(0);
        }
    }
}
