/*
 * Static fields shared by the screens: current screen name, connection and ad flags, an
 * interstitial ad, and language state.
 */
package app.screen;

import com.google.android.gms.ads.InterstitialAd;

public class AppState {

    public static String currentScreen = "homeFragment";

    // Booleans
    public static boolean connected = false;
    public static boolean showAds = false;

    // Ads
    public static InterstitialAd interstitialAd;


    public static boolean languageChanged = false;
    public static String languageName = "NA";

}
