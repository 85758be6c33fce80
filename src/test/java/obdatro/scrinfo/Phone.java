/*
 * launch is the start that every test class uses, and start only prints what that start shows.
 * launch puts AppState's statics back to their first values, since static fields keep a previous
 * test's values within one JVM, then sends the sticky broadcast so the receiver MainActivity
 * registers still gets it, and builds the activity last.
 */
package obdatro.scrinfo;

import app.screen.AppState;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone would: the system's sticky connectivity broadcast, then MainActivity
 * from the launcher. Prints the title and the texts that the screen shows. Run it with
 * mvn -B -q test -Dtest=Phone (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    @Test
    public void start() {
        Activity activity = launch();
        System.out.println("Title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * The phone's part of a cold start: a new process (AppState at its defaults), the sticky
     * connectivity broadcast, then the launcher's intent.
     */
    static MainActivity launch() {
        AppState.currentScreen = "homeFragment";
        AppState.connected = AppState.showAds = AppState.languageChanged = false;
        AppState.languageName = "NA";
        // Robolectric's default active network is connected, so the receiver sets
        // AppState.connected to true.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void print(View view) {
        // Buttons are TextViews too, so their labels print; views that are not shown are skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
