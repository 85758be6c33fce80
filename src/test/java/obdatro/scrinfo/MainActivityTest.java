/*
 * Launches the app once through Phone.launch and checks the Home screen it lands on: the title,
 * the five button labels in their order, the connectivity flag, the interstitial loaded at start
 * and Home checked in the bottom bar.
 */
package obdatro.scrinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import app.screen.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHome() {
        MainActivity activity = Phone.launch();
        assertEquals("Screen Measures", activity.getTitle().toString());
        int[] buttons = {R.id.buttonDPI, R.id.buttonRes, R.id.buttonRatio, R.id.buttonRefresh, R.id.buttonDiagonal};
        String[] labels = {"Pixel density", "Resolution", "Aspect ratio", "Refresh rate", "Screen size"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(labels[i], ((Button) activity.findViewById(buttons[i])).getText().toString());
        }
        // True because Phone.launch sends the sticky connectivity broadcast before the activity
        // starts.
        assertTrue(AppState.connected);
        assertTrue(AppState.interstitialAd.isLoaded());
        assertTrue(activity.bottomNav.getMenu().findItem(R.id.nav_home).isChecked());
    }
}
