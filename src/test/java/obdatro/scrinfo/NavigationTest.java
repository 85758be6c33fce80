/*
 * Each test starts from a Phone.launch made in the field initialiser, so AppState is reset and
 * Home is showing. tap and pressBack idle the main looper after the event, letting queued fragment
 * transactions and posted work finish before anything is checked. The checks follow the tab name
 * in AppState.currentScreen, the activity title, the bottom bar's checked item and colour, the
 * toasts shown and the intents the activity starts.
 */
package obdatro.scrinfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import app.screen.AppState;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** About, the bottom bar, the back key and a configuration change, from a real start. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private final MainActivity activity = Phone.launch();

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pressBack() {
        // A whole press, down then up, as a hardware key sends it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aboutShowsTheAppAndOpensTheStore() {
        tap(R.id.imageViewAbout2D);
        assertEquals("About", activity.getTitle().toString());
        assertEquals("Version: 1.232", text(R.id.version_about));
        assertEquals("© 2020-" + Calendar.getInstance().get(Calendar.YEAR) + " Acme Apps.", text(R.id.title_copyright));
        assertEquals("Screen Measures", text(R.id.title_about));

        tap(R.id.myStore);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=1000000000000000000", store.getDataString());

        tap(R.id.imageViewBackAbout);
        assertEquals("Home", AppState.currentScreen);
        assertEquals("Screen Measures", activity.getTitle().toString());
    }

    @Test
    public void barOpensEachScreenAndRecolours() {
        // Each row holds the item id, the name AppState.currentScreen takes and the colour the bar
        // turns; Home comes last so the loop ends where it began.
        Object[][] tabs = {
            {R.id.nav_about, "About", R.color.design_default_color_error},
            {R.id.nav_settings, "Settings", R.color.design_default_color_primary_dark},
            {R.id.nav_calc, "Calc", R.color.design_default_color_secondary},
            {R.id.nav_home, "Home", R.color.primary},
        };
        for (Object[] tab : tabs) {
            int id = (Integer) tab[0];
            tap(id);
            assertEquals(tab[1], AppState.currentScreen);
            // The cast needs the bar's background to be a plain ColorDrawable.
            assertEquals(activity.getColor((Integer) tab[2]), ((ColorDrawable) activity.bottomNav.getBackground()).getColor());
            assertTrue(activity.bottomNav.getMenu().findItem(id).isChecked());
            assertTrue(activity.bottomNav.findViewById(id).isSelected());
        }
        // After ending on Home, About's item view has lost its selection, so a tap moves the
        // selection rather than adding to it.
        assertFalse(activity.bottomNav.findViewById(R.id.nav_about).isSelected());
    }

    @Test
    public void backKeyGoesHomeThenExitsOnASecondPressWithinTwoSeconds() throws Exception {
        tap(R.id.nav_settings);
        // The first back from another tab only returns Home, with no toast.
        pressBack();
        assertEquals("Home", AppState.currentScreen);
        assertTrue(activity.bottomNav.getMenu().findItem(R.id.nav_home).isChecked());
        assertNull(ShadowToast.getLatestToast());

        // On Home the first back only asks for a second press.
        pressBack();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 2.1 seconds passes the two-second window, so the next press counts as a first press
        // again.
        Thread.sleep(2100);
        pressBack();
        // Two prompts and no started activity: the late press did not exit.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Within the window now, so this press exits.
        pressBack();
        assertEquals("Goodbye!", ShadowToast.getTextOfLatestToast());
        // Exiting sends the user to the home screen through a CATEGORY_HOME intent.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void configurationChangeSavesTheLanguageAndReopensAboutOrSettings() {
        Object[][] screens = {{R.id.nav_about, "À propos"}, {R.id.nav_settings, "Langue"}};
        for (Object[] screen : screens) {
            // Built directly rather than through Phone.launch, so AppState carries over from the
            // field's launch and from the previous row.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.get().findViewById((Integer) screen[0]).performClick();
            shadowOf(getMainLooper()).idle();
            // Both screens set their flag when built: cleared so that only onConfigurationChanged sets it.
            AppState.showAds = AppState.languageChanged = false;
            Configuration french = new Configuration(controller.get().getResources().getConfiguration());
            french.setLocale(Locale.FRENCH);
            MainActivity before = controller.get();
            // assertSame shows the activity is kept rather than recreated, so the change goes to
            // onConfigurationChanged.
            controller.configurationChange(french);
            assertSame(before, controller.get());
            // The new locale is saved under its own name, Français.
            assertEquals("Français", before.getSharedPreferences("LanguagePrefs", 0).getString("Language", "NA"));

            // A fresh launch reopens the screen that was showing at the change, now in French.
            assertEquals(screen[1], Robolectric.setupActivity(MainActivity.class).getTitle().toString());
        }
    }
}
