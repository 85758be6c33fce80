/*
 * Hosts the app's screens: onCreate picks a display language, either the stored one or, on first
 * run, one derived from the device locale, and applies it to the resources and the layout
 * direction. It then inflates the layout, registers a connectivity receiver, loads an interstitial
 * ad and wires a bottom navigation bar that swaps fragments into one frame. Static state in
 * AppState links the methods: onConfigurationChanged sets flags that onCreate reads to choose its
 * first fragment, navigation clears those flags and records currentScreen, and onBackPressed uses
 * currentScreen to choose between returning to Home and leaving. The receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package obdatro.scrinfo;

import app.screen.AboutFragment;
import app.screen.AppState;
import app.screen.CalcFragment;
import app.screen.HomeFragment;
import app.screen.SettingsFragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {


    /**
     * Holds the device locale in the first-run branch, then is overwritten by the locale chosen
     * from AppState.languageName.
     */
    public Locale locale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "NA" is a sentinel default returned only when no language name has been stored yet,
        // which sends control to the first-run branch.
        SharedPreferences pref = getSharedPreferences("LanguagePrefs", MODE_PRIVATE);
        String language = pref.getString("Language", "NA");

        if (!language.equals("NA")){
            AppState.languageName = language;
        }else{
            // On first run the device language code is mapped to a display name, which is stored
            // and placed in AppState; for example "fr" stores "Français", and any unlisted code,
            // such as "pt", falls through to "English".
            locale = getResources().getConfiguration().locale;
            String lang = locale.getLanguage();

            SharedPreferences.Editor preferencesEditor = pref.edit();

            if(lang.equals("ar")){
                preferencesEditor.putString("Language", "العربية");
                AppState.languageName = "العربية";
                // commit writes synchronously, so the name is saved before the rest of onCreate
                // runs.
                preferencesEditor.commit();
            }else if(lang.equals("fr")){
                preferencesEditor.putString("Language", "Français");
                AppState.languageName = "Français";
                preferencesEditor.commit();
            }else if(lang.equals("de")){
                preferencesEditor.putString("Language", "Deutsch");
                AppState.languageName = "Deutsch";
                preferencesEditor.commit();
            }else if(lang.equals("ru")){
                preferencesEditor.putString("Language", "Pусский");
                AppState.languageName = "Pусский";
                preferencesEditor.commit();
            }else if(lang.equals("es")){
                preferencesEditor.putString("Language", "Español");
                AppState.languageName = "Español";
                preferencesEditor.commit();
            }else if(lang.equals("tr")){
                preferencesEditor.putString("Language", "Türkçe");
                AppState.languageName = "Türkçe";
                preferencesEditor.commit();
            }else if(lang.equals("in")){
                preferencesEditor.putString("Language", "Indonesia");
                AppState.languageName = "Indonesia";
                preferencesEditor.commit();
            }else if(lang.equals("zh")){
                preferencesEditor.putString("Language", "中文");
                AppState.languageName = "中文";
                preferencesEditor.commit();
            }else if(lang.equals("hi")){
                preferencesEditor.putString("Language", "हिंदी");
                AppState.languageName = "हिंदी";
                preferencesEditor.commit();
            }else if(lang.equals("it")){
                preferencesEditor.putString("Language", "Italiano");
                AppState.languageName = "Italiano";
                preferencesEditor.commit();
            }else if(lang.equals("ms")){
                preferencesEditor.putString("Language", "Malay");
                AppState.languageName = "Malay";
                preferencesEditor.commit();
            }else{
                preferencesEditor.putString("Language", "English");
                AppState.languageName = "English";
                preferencesEditor.commit();
            }

        }


        int currentApiVersion = Build.VERSION.SDK_INT;

        // Maps the display name back to a language code; each name must match exactly the one
        // written above, spelling included, or the lookup falls to English. Traced: "Türkçe" gives
        // new Locale("tr").
        if(AppState.languageName.equals("English")){
            locale = new Locale("en");
        }else if(AppState.languageName.equals("العربية")){
            locale = new Locale("ar");
        }else if(AppState.languageName.equals("Français")){
            locale = new Locale("fr");
        }else if(AppState.languageName.equals("Deutsch")){
            locale = new Locale("de");
        }else if(AppState.languageName.equals("Español")){
            locale = new Locale("es");
        }else if(AppState.languageName.equals("Türkçe")){
            locale = new Locale("tr");
        }else if(AppState.languageName.equals("Indonesia")){
            locale = new Locale("in");
        }else if(AppState.languageName.equals("Pусский")){
            locale = new Locale("ru");
        }else if(AppState.languageName.equals("中文")){
            locale = new Locale("zh");
        }else if(AppState.languageName.equals("हिंदी")){
            locale = new Locale("hi");
        }else if(AppState.languageName.equals("Italiano")){
            locale = new Locale("it");
        }else if(AppState.languageName.equals("Malay")){
            locale = new Locale("ms");
        }else{
            locale = new Locale("en");
        }

        // The resources are updated before setContentView, so the layout inflated below uses
        // strings for the chosen locale.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration,getResources().getDisplayMetrics());

        // Only Arabic is laid out right-to-left; every other name forces left-to-right.
        if(AppState.languageName.equals("العربية")){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else{
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        setContentView(R.layout.activity_main);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        // Registered against this activity; onDestroy unregisters it, so the two calls must stay
        // paired.
        this.registerReceiver(receiver, filter);

        mainFrame = findViewById(R.id.main_frame);
        bottomNav = findViewById(R.id.main_nav);

        // Uses the same view id as bottomNav, so both fields refer to one BottomNavigationView.
        navView = findViewById(R.id.main_nav);


        // Below Lollipop every navigation item is disabled, so only the first fragment can be
        // shown there.
        if(currentApiVersion < Build.VERSION_CODES.LOLLIPOP){
            for(int i = 0; i < bottomNav.getMenu().size(); i++){
                bottomNav.getMenu().getItem(i).setEnabled(false);
            }
        }


        homeFragment = new HomeFragment();
        aboutFragment = new AboutFragment();
        new CalcFragment();
        settingsFragment = new SettingsFragment();

        // languageChanged wins: with both flags set, Settings is shown; showAds alone opens About;
        // neither opens Home.
        if (AppState.languageChanged || AppState.showAds){
            if(AppState.languageChanged){
                showFragment(settingsFragment);
                bottomNav.setItemBackgroundResource(R.color.design_default_color_primary_dark);
                bottomNav.setBackgroundResource(R.color.design_default_color_primary_dark);
                // Checks the Settings item so the bar matches the fragment shown instead of its
                // default item.
                bottomNav.getMenu().findItem(R.id.nav_settings).setCheckable(true);
                bottomNav.getMenu().findItem(R.id.nav_settings).setChecked(true);
            }else{
                showFragment(aboutFragment);
                bottomNav.getMenu().findItem(R.id.nav_about).setChecked(true);
                bottomNav.setItemBackgroundResource(R.color.design_default_color_error);
                bottomNav.setBackgroundResource(R.color.design_default_color_error);
            }
        }
        else{
            showFragment(homeFragment);
        }


        // Placing the ad

        AppState.interstitialAd = new InterstitialAd(this);
        // The ad object lives in AppState, so code outside this activity can reach the loaded
        // interstitial.
        AppState.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AppState.interstitialAd.loadAd(new AdRequest.Builder().build());

        bottomNav.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Each case builds a new fragment, so a screen reached again starts fresh;
                        // it also recolors the bar and records currentScreen, which onBackPressed
                        // and onConfigurationChanged read. Returning true, even in default, lets
                        // the bar mark the tapped item as selected.
                        switch (item.getItemId()){
                            case R.id.nav_home:
                                homeFragment = new HomeFragment();
                                showFragment(homeFragment);
                                bottomNav.setItemBackgroundResource(R.color.primary);
                                bottomNav.setBackgroundResource(R.color.primary);
                                AppState.currentScreen = "Home";

                                return true;

                            case R.id.nav_about:
                                aboutFragment = new AboutFragment();
                                showFragment(aboutFragment);
                                bottomNav.setItemBackgroundResource(R.color.design_default_color_error);
                                bottomNav.setBackgroundResource(R.color.design_default_color_error);
                                AppState.currentScreen = "About";
                                // Clearing showAds here, and languageChanged under Settings, makes
                                // each flag one-shot: it chooses the first screen in onCreate and
                                // is reset once the user opens that screen.
                                AppState.showAds = false;
                                return true;


                            case R.id.nav_calc:
                                showFragment(new CalcFragment());
                                bottomNav.setItemBackgroundResource(R.color.design_default_color_secondary);
                                bottomNav.setBackgroundResource(R.color.design_default_color_secondary);
                                AppState.currentScreen = "Calculator";
                                return true;

                            case R.id.nav_settings:
                                settingsFragment = new SettingsFragment();
                                showFragment(settingsFragment);
                                bottomNav.setItemBackgroundResource(R.color.design_default_color_primary_dark);
                                bottomNav.setBackgroundResource(R.color.design_default_color_primary_dark);
                                AppState.currentScreen = "Settings";
                                AppState.languageChanged = false;
                                return true;


                            default:
                                return true;
                        }


                    }

                }



        );

        // Locks the activity to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }



    /**
     * Replaces whatever fragment sits in main_frame; commit schedules the transaction rather than
     * running it at once, and calling it after the activity's state is saved throws
     * IllegalStateException.
     */
    public void showFragment(Fragment fragment){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.main_frame, fragment, null);
        transaction.commit();
    }

    public BottomNavigationView navView;
    public HomeFragment homeFragment;
    public AboutFragment aboutFragment;
    public SettingsFragment settingsFragment;
    public FrameLayout mainFrame;
    public BottomNavigationView bottomNav;
    /**
     * Assigned in onCreate; onDestroy passes it to unregisterReceiver.
     */
    public NetworkChangeReceiver receiver;

    /**
     * Starts at 0, so the first back press on Home is always more than 2000 ms later and only
     * shows the hint.
     */
    public long lastBackPressTime = 0L;

    @Override
    public void onBackPressed() {
        try{
            // Away from Home, back opens a new Home fragment and checks its nav item instead of
            // leaving the activity.
            if(AppState.currentScreen != "Home"){
                homeFragment = new HomeFragment();
                getFragmentManager();
                showFragment(homeFragment);
                bottomNav.setItemBackgroundResource(R.color.primary);
                bottomNav.setBackgroundResource(R.color.primary);
                navView.getMenu().findItem(R.id.nav_home).setCheckable(true);
                navView.getMenu().findItem(R.id.nav_home).setChecked(true);
                AppState.currentScreen = "Home";
            }else{
                long currentTime = System.currentTimeMillis();

                // Two presses within 2000 ms leave: a press at 10000 ms stores that time and shows
                // the hint, and one at 11500 ms gives 1500, which is not above 2000, so the home
                // screen is launched.
                if(currentTime - lastBackPressTime > 2000){
                    lastBackPressTime = currentTime;
                    Toast.makeText(this,  getResources().getString(R.string.pressBack), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, getResources().getString(R.string.goodbye), Toast.LENGTH_SHORT).show();
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory( Intent.CATEGORY_HOME );
                    homeIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    // Starting the launcher sends the app to the background; this activity is not
                    // finished here.
                    startActivity( homeIntent );
                }
            }
        }catch (Exception e){}
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The new language code is compared with the stored display name; when they differ, a
        // listed code overwrites the stored name, while an unlisted code leaves it unchanged
        // because nothing new is put before commit. AppState.languageName is not updated here, so
        // a new name takes effect when onCreate next reads the preferences.
        String lang = newConfig.locale.getLanguage();

        if(!lang.equals(AppState.languageName)){
            SharedPreferences pref = getSharedPreferences("LanguagePrefs",MODE_PRIVATE);
            SharedPreferences.Editor preferencesEditor = pref.edit();

            if(lang.equals("en")){
                preferencesEditor.putString("Language", "English");
            }else if(lang.equals("ar")){
                preferencesEditor.putString("Language", "العربية");
            }

            if(lang.equals("fr")){
                preferencesEditor.putString("Language", "Français");
            }

            if(lang.equals("de")){
                preferencesEditor.putString("Language", "Deutsch");
            }


            if(lang.equals("es")){
                preferencesEditor.putString("Language", "Español");
            }else if(lang.equals("tr")){
                preferencesEditor.putString("Language", "Türkçe");
            }else if(lang.equals("in")){
                preferencesEditor.putString("Language", "Indonesia");
            }else if(lang.equals("ru")){
                preferencesEditor.putString("Language", "Pусский");
            }else if(lang.equals("zh")){
                preferencesEditor.putString("Language", "中文");
            }
            if(lang.equals("hi")){
                preferencesEditor.putString("Language", "हिंदी");
            }else if(lang.equals("it")){
                preferencesEditor.putString("Language", "Italiano");
            }else if(lang.equals("ms")){
                preferencesEditor.putString("Language", "Malay");
            }
            preferencesEditor.commit();
        }

        // Records the open screen so that the next onCreate reopens it: About sets showAds and
        // Settings sets languageChanged.
        if(AppState.currentScreen == "About"){
            AppState.showAds = true;
        }else if(AppState.currentScreen == "Settings"){
            AppState.languageChanged = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Balances registerReceiver in onCreate; without it the system reports the receiver as
        // leaked when the activity is destroyed.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

}
