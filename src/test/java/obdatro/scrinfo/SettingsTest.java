/*
 * Checks the saved language by reading LanguagePrefs under the Language key directly, the same
 * store MainActivity keeps it in. pick taps a language, takes the intent the Settings screen
 * starts and builds a MainActivity from it, so the returned activity shows the language after the
 * restart. Tests that need a saved value write it before Phone.launch, because the choice is read
 * when the activity starts.
 */
package obdatro.scrinfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.screen.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The language screen: pick, save, restart in that language; the first start's mapping. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static boolean checked(MainActivity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    private static String saved() {
        // NA stands for nothing saved, the same value Phone.launch puts in AppState.languageName.
        return RuntimeEnvironment.getApplication().getSharedPreferences("LanguagePrefs", Context.MODE_PRIVATE).getString("Language", "NA");
    }

    /** Picks a language on the Settings screen and launches the MainActivity that it starts. */
    private static MainActivity pick(MainActivity activity, int id) {
        tap(activity, id);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    @Test
    public void pickSavesAndRestartsInThatLanguage() {
        MainActivity activity = Phone.launch();
        tap(activity, R.id.nav_settings);
        assertEquals("Language", activity.getTitle().toString());
        // Nothing is saved and the test locale is English, so EN starts checked.
        assertTrue(checked(activity, R.id.EN));

        MainActivity restarted = pick(activity, R.id.HI);
        // The name is saved in the language's own script.
        assertEquals("हिंदी", saved());
        assertEquals("भाषा", restarted.getTitle().toString());
        assertTrue(checked(restarted, R.id.HI));
        // IN stays off, so a single button is checked.
        assertFalse(checked(restarted, R.id.IN));
        // The restart opens on Settings, not Home.
        assertTrue(restarted.bottomNav.getMenu().findItem(R.id.nav_settings).isChecked());

        tap(restarted, R.id.imageViewBackSettings);
        // Home's labels are Hindi too, so the language reaches beyond Settings.
        assertEquals("पिक्सेल घनत्व", ((TextView) restarted.findViewById(R.id.buttonDPI)).getText().toString());
        assertEquals("Home", AppState.currentScreen);
    }

    @Test
    public void firstStartSavesTheDeviceLanguageOrEnglish() {
        // French is offered, so its name is saved at first start and copied into
        // AppState.languageName.
        RuntimeEnvironment.setQualifiers("fr");
        Phone.launch();
        assertEquals("Français", saved());
        assertEquals("Français", AppState.languageName);

        // Cleared so the next launch is a first start again.
        RuntimeEnvironment.getApplication().getSharedPreferences("LanguagePrefs", Context.MODE_PRIVATE).edit().clear().commit();
        // Japanese is not offered, so English is saved instead.
        RuntimeEnvironment.setQualifiers("ja");
        Phone.launch();
        assertEquals("English", saved());
    }

    @Test
    public void savedNameChecksItsButtonInItsLanguage() {
        // Locale("in") is Indonesian, which this JVM reports as "id"; its strings sit in values-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("LanguagePrefs", Context.MODE_PRIVATE).edit().putString("Language", "Indonesia").commit();
        // Launched after saving, so start applies the saved Indonesia over the English device
        // locale.
        MainActivity activity = Phone.launch();
        tap(activity, R.id.nav_settings);
        assertEquals("Bahasa", activity.getTitle().toString());
        assertTrue(checked(activity, R.id.IN));
        assertFalse(checked(activity, R.id.HI));
    }

    @Test
    public void onlyArabicIsRightToLeft() {
        MainActivity activity = Phone.launch();
        tap(activity, R.id.nav_settings);
        MainActivity arabic = pick(activity, R.id.AR);
        // The old activity turned right to left already when AR was picked, before the restart.
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        assertEquals("اللغة", arabic.getTitle().toString());

        MainActivity french = pick(arabic, R.id.FR);
        // Picking FR turns the Arabic activity back to left to right as well.
        assertEquals(View.LAYOUT_DIRECTION_LTR, arabic.getWindow().getDecorView().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_LTR, french.getWindow().getDecorView().getLayoutDirection());
    }
}
