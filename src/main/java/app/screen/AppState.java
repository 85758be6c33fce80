package app.screen;

import d.b.b.a.a.l;

/**
 * Process-wide static flags shared by all screens; they return to these defaults when the process
 * restarts.
 */
public class AppState {

    public static String currentScreen = "homeFragment";

    // Booleans
    public static boolean connected = false;
    public static boolean showAds = false;

    // Ads
    public static l interstitialAd;


    public static boolean languageChanged = false;
    /**
     * "NA" matches the value SettingsFragment treats as "nothing saved".
     */
    public static String languageName = "NA";

}
