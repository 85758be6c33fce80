/*
 * Opens each measure screen from a launched MainActivity and compares what it shows with numbers
 * worked out from the display values set in start. The display is set before Phone.launch, and
 * tests that change it later go back Home and tap again so the new numbers are read. open joins
 * the result and details texts with a bar so one assertion covers both, and splitting on the bar
 * keeps the headline. tap idles the main looper so the fragment transaction a click queues has run
 * before any view is looked up.
 */
package obdatro.scrinfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.screen.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

/** Home's five calculators, the offline toast and the Calculator tab, on a 1080 x 2400, 420 dpi display. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "420dpi")
public class CalcTest {

    private MainActivity activity;
    private ShadowDisplay display;

    @Before
    public void start() {
        display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setRealWidth(1080);
        display.setRealHeight(2400);
        display.setXdpi(420);
        display.setYdpi(420);
        // The refresh test expects 60 Hz from 59.94, so the rate is rounded to whole hertz, not
        // cut to 59.
        display.setRefreshRate(59.94f);
        activity = Phone.launch();
    }

    /** Taps a view and lets its transaction run. */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Without this the clicked screen's views would not be in the hierarchy yet.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a view and returns the two result texts of the screen it opens. */
    private String open(int id) {
        tap(id);
        return text(R.id.textViewResult) + "|" + text(R.id.textViewResultDetails);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dpi() {
        assertEquals("Pixel density\n420 ppi (xxhdpi)|Pixels in one inch of the screen", open(R.id.buttonDPI));
        assertEquals("Pixel density", activity.getTitle().toString());
        // InterstitialAd.isLoaded turns true once loadAd is called, so this shows the interstitial
        // was requested at start.
        assertTrue(AppState.interstitialAd.isLoaded());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adMobView)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void resolution() {
        // Height leads the headline but width leads the details; 1080 by 2400 is labelled FHD+.
        assertEquals("Resolution\n 2400 x 1080 px|Width: 1080 px\nHeight: 2400 px\nType: FHD+", open(R.id.buttonRes));
        assertEquals("Resolution", activity.getTitle().toString());
    }

    @Test
    public void aspectRatio() {
        // 2400 / 1080 = 2.22, which is labelled 20:9.
        assertEquals("Aspect ratio: (20:9)|Long side to short side", open(R.id.buttonRatio));
        assertEquals("Aspect ratio", activity.getTitle().toString());
    }

    /**
     * The 6.27 inch diagonal is shown as 6.3, so it is rounded to one decimal.
     */
    @Test
    public void screenSize() {
        // 1080 / 420 and 2400 / 420 inches: a 6.27 inch diagonal; the details keep the layout's text.
        assertEquals("Screen size\n6.3\"|Read from the display of this phone", open(R.id.buttonDiagonal));
        assertEquals("Screen size", activity.getTitle().toString());
    }

    @Test
    public void refreshRateThenBack() {
        assertEquals("Refresh rate\n60 Hz|Frames the screen shows each second", open(R.id.buttonRefresh));
        assertEquals("Refresh rate", activity.getTitle().toString());
        // On a measure screen Home's item stops being checkable; backHome makes it checked again.
        assertFalse(activity.bottomNav.getMenu().findItem(R.id.nav_home).isCheckable());

        tap(R.id.backHome);
        // Found again only because Home's layout is back in place.
        assertNotNull(activity.findViewById(R.id.buttonRefresh));
        assertTrue(activity.bottomNav.getMenu().findItem(R.id.nav_home).isChecked());
        assertEquals("Home", AppState.currentScreen);
    }

    @Test
    public void offlineButtonsToastAndStayHome() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the broadcast below makes NetworkChangeReceiver set
        // AppState.connected to false.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();

        for (int id : new int[] {R.id.buttonDPI, R.id.buttonRes, R.id.buttonRatio, R.id.buttonRefresh, R.id.buttonDiagonal}) {
            // Cleared so each button's toast is checked on its own.
            ShadowToast.reset();
            tap(id);
            assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
            assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
            // The tapped button is still present: the offline click opened no screen.
            assertNotNull(activity.findViewById(id));
        }
        assertEquals("Home", AppState.currentScreen);
    }

    @Test
    public void calculatorTabShowsTheLayoutTexts() {
        // Both texts are the layout's own, since no measure was picked.
        assertEquals("Pick a measure on Home|Read from the display of this phone", open(R.id.nav_calc));
        assertTrue(activity.bottomNav.getMenu().findItem(R.id.nav_calc).isChecked());
    }

    @Test
    public void densityBuckets() {
        // DENSITY_260 joins xhdpi; an unlisted density shows no bucket.
        RuntimeEnvironment.setQualifiers("260dpi");
        assertEquals("Pixel density\n260 ppi (xhdpi)", open(R.id.buttonDPI).split("\\|")[0]);
        // Back Home so buttonDPI exists to be tapped again.
        tap(R.id.backHome);
        RuntimeEnvironment.setQualifiers("500dpi");
        // The space after ppi stays when no bucket name follows.
        assertEquals("Pixel density\n500 ppi ", open(R.id.buttonDPI).split("\\|")[0]);
    }

    @Test
    public void aspectLabelTruncatesAndKeepsExactMultiples() {
        // 1920 / 1080 = 1.7777 is cut, not rounded, to 1.77 (16:9); 2160 / 1080 keeps "2.0" (18:9).
        display.setRealHeight(1920);
        assertEquals("Aspect ratio: (16:9)", open(R.id.buttonRatio).split("\\|")[0]);
        tap(R.id.backHome);
        display.setRealHeight(2160);
        assertEquals("Aspect ratio: (18:9)", open(R.id.buttonRatio).split("\\|")[0]);
        tap(R.id.backHome);
        display.setRealHeight(2000);
        // 2000 / 1080 = 1.85 matches no listed ratio, and the text keeps the word aspectRatio.
        assertEquals("Aspect ratio: aspectRatio", open(R.id.buttonRatio).split("\\|")[0]);
        // 1920 / 1200 = 1.6 is three characters long; landscape divides the long side too.
        tap(R.id.backHome);
        display.setRealWidth(1200);
        display.setRealHeight(1920);
        assertEquals("Aspect ratio: (16:10)", open(R.id.buttonRatio).split("\\|")[0]);
        tap(R.id.backHome);
        display.setRealWidth(2400);
        display.setRealHeight(1080);
        // 2400 / 1080 again gives 20:9, as it did in portrait.
        assertEquals("Aspect ratio: (20:9)", open(R.id.buttonRatio).split("\\|")[0]);
    }

    @Test
    public void resolutionTypes() {
        // A listed range (WXGA) and an unlisted size (N/A).
        display.setRealWidth(800);
        display.setRealHeight(1280);
        assertTrue(open(R.id.buttonRes).endsWith("Type: WXGA"));
        tap(R.id.backHome);
        // One pixel past 1280 in height already falls outside WXGA.
        display.setRealHeight(1281);
        assertTrue(open(R.id.buttonRes).endsWith("Type: N/A"));
    }
}
