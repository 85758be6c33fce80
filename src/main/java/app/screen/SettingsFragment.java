/*
 * Builds the language settings screen and applies a chosen UI language. On each view creation it
 * reads the saved language name from the LanguagePrefs preferences; if none is saved it derives
 * one from the device locale, saves it and sets the window's layout direction. That name, held in
 * AppState.languageName, picks which radio button starts checked before any listener is attached.
 * Each of the two radio groups writes a newly picked label to preferences, maps it to a Locale,
 * updates the resources' configuration and starts MainActivity, while a tap on the already-active
 * language does nothing. A banner ad and a back icon leading to HomeFragment complete the screen.
 */
package app.screen;

import obdatro.scrinfo.MainActivity;
import obdatro.scrinfo.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;
import java.util.Objects;

public class SettingsFragment extends Fragment {



    /**
     * Public no-argument constructor so the framework can recreate the fragment.
     */
    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Two radio groups from the layout; each gets its own change listener with its own
     * label-to-locale mapping.
     */
    public RadioGroup languageGroup1;
    public RadioGroup languageGroup2;
    /**
     * The text of these buttons doubles as the stored preference value, so it must match the names
     * used in the checks below character for character.
     */
    public RadioButton englishButton;
    public RadioButton arabicButton;
    public RadioButton frenchButton;
    public RadioButton germanButton;
    public RadioButton russianButton;
    public RadioButton spanishButton;
    public RadioButton turkishButton;
    public RadioButton indonesianButton;
    public RadioButton chineseButton;
    public RadioButton italianButton;
    public RadioButton hindiButton;
    public RadioButton malayButton;


    /**
     * Preferences file "LanguagePrefs"; its "Language" entry holds the displayed name, such as
     * "Deutsch", not a locale code.
     */
    public SharedPreferences myLanguage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString( "param1");
            getArguments().getString( "param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate( R.layout.fragment_settings, container, false);
        // Editor used only in the branch below that runs when nothing has been saved yet.
        SharedPreferences.Editor editor;

        myLanguage = getActivity().getSharedPreferences("LanguagePrefs", Context.MODE_PRIVATE);
        // The default "NA" marks that no language has been saved yet; AppState.languageName starts
        // with the same value.
        String languageName = myLanguage.getString ("Language", "NA");
        // Set on every visit to this screen; HomeFragment clears it again when it builds its view.
        AppState.languageChanged = true;

        // Example: a saved "Français" is copied into AppState.languageName and no layout direction
        // is set here, so the window keeps the direction it already has.
        if (!languageName.equals("NA")) {
            AppState.languageName = languageName;
        }

        else {

            // Nothing saved yet: derive the language from the device configuration
            String language = getResources().getConfiguration().locale.getLanguage();
            // Example: a device set to Arabic reports "ar", so "العربية" is stored, AppState gets
            // the same name and the window switches to right-to-left; every other listed code
            // keeps left-to-right.
            editor = myLanguage.edit();

            if (language.equals("en")) {
                editor.putString("Language", "English");
                AppState.languageName = "English";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            else if (language.equals("ar")) {
                editor.putString("Language", "العربية");
                AppState.languageName = "العربية";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            else if (language.equals("fr")) {
                editor.putString("Language", "Français");
                AppState.languageName = "Français";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            else if (language.equals("de")) {
                editor.putString("Language", "Deutsch");
                AppState.languageName = "Deutsch";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            else if (language.equals("ru")) {
                editor.putString("Language", "Pусский");
                AppState.languageName = "Pусский";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            else if (language.equals("es")) {
                editor.putString("Language", "Español");
                AppState.languageName = "Español";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            else if (language.equals("tr")) {
                editor.putString("Language", "Türkçe");
                AppState.languageName = "Türkçe";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            else if (language.equals("in")) {
                // Indonesian is matched by the code "in" and saved as "Indonesia", the same text
                // later compared against the button label.
                editor.putString("Language", "Indonesia");
                AppState.languageName = "Indonesia";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            else if (language.equals("zh")) {
                editor.putString("Language", "中文");
                AppState.languageName = "中文";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            else if (language.equals("hi")) {
                editor.putString("Language", "हिंदी");
                AppState.languageName = "हिंदी";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            else if (language.equals("it")) {
                editor.putString("Language", "Italiano");
                AppState.languageName = "Italiano";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            else if (language.equals("ms")) {
                editor.putString("Language", "Malay");
                AppState.languageName = "Malay";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }


            else {
                // Any unlisted device language, for example "ja", falls back to English with
                // left-to-right layout.
                editor.putString("Language", "English");
                AppState.languageName = "English";
                getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            // commit writes synchronously and runs after every branch above, so the derived name
            // is saved once and the next visit takes the saved-value path.
            editor.commit();
        }
        // The groups are looked up here, but their listeners are attached only after the initial
        // check state is set below.
        languageGroup1 = v.findViewById(R.id.Language1);
        languageGroup2 = v.findViewById(R.id.Language2);
        getActivity().setTitle(R.string.languageSettings);
        // Recorded as "Settings" for code that reads AppState.currentScreen.
        AppState.currentScreen = "Settings";

        // As in HomeFragment, initialization gets an empty completion callback and the banner
        // request is not delayed for it.
        MobileAds.initialize( this.getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RelativeLayout layout = v.findViewById(R.id.adMobView);
        // A new banner view is built, sized and added to adMobView each time the view is created,
        // then loaded.
        AdView adView = new AdView(this.getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ImageView backImage = v.findViewById(R.id.imageViewBackSettings);
        // The back icon swaps a new HomeFragment into main_frame with no back stack entry;
        // HomeFragment then resets languageChanged and re-checks Home in the bottom bar.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment homeFragment = new HomeFragment();
                FragmentManager fragmentManager = SettingsFragment.this.getFragmentManager();
                Objects.requireNonNull(fragmentManager);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame, homeFragment, null);
                transaction.commit();
            }
        });

        englishButton = v.findViewById(R.id.EN);
        arabicButton = v.findViewById(R.id.AR);
        frenchButton = v.findViewById(R.id.FR);
        germanButton = v.findViewById(R.id.DE);
        russianButton = v.findViewById(R.id.RU);
        spanishButton = v.findViewById(R.id.ES);
        turkishButton = v.findViewById(R.id.TR);
        indonesianButton = v.findViewById(R.id.IN);
        // The Chinese button uses the id CN, unlike the language code zh used for its locale.
        chineseButton = v.findViewById(R.id.CN);
        hindiButton = v.findViewById(R.id.HI);
        italianButton = v.findViewById(R.id.IT);
        malayButton = v.findViewById(R.id.MS);

        // Ads stay switched off on this screen.
        AppState.showAds = false;

        // Setting the initial check here, before the listeners below exist, fires no
        // onCheckedChanged, so opening the screen does not cause a restart. A name that matches
        // none of these strings leaves every button unchecked.
        if (AppState.languageName.equals("English")) {
            englishButton.setChecked(true);
        }

        else if (AppState.languageName.equals("العربية")) {
            arabicButton.setChecked(true);
        }

        else if (AppState.languageName.equals("Français")) {
            frenchButton.setChecked(true);
        }

        else if (AppState.languageName.equals("Deutsch")) {
            germanButton.setChecked(true);
        }

        else if (AppState.languageName.equals("Pусский")) {
            russianButton.setChecked(true);
        }

        else if (AppState.languageName.equals("Español")) {
            spanishButton.setChecked(true);
        }

        else if (AppState.languageName.equals("Türkçe")) {
            turkishButton.setChecked(true);
        }

        else if (AppState.languageName.equals("Indonesia")) {
            indonesianButton.setChecked(true);
        }

        else if (AppState.languageName.equals("中文")) {
            chineseButton.setChecked(true);
        }

        else if (AppState.languageName.equals("हिंदी")) {
            hindiButton.setChecked(true);
        }

        else if (AppState.languageName.equals("Italiano")) {
            italianButton.setChecked(true);
        }

        else if (AppState.languageName.equals("Malay")) {
            malayButton.setChecked(true);
        }

        // Listener for the first group; checkedId identifies the button just checked inside it.
        languageGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group1, int checkedId) {

                // The button's text is the value that is compared, stored and mapped to a locale.
                RadioButton rb = languageGroup1.findViewById(checkedId);
                String selectedLang = rb.getText().toString();

                // Re-selecting the active language is ignored, so nothing is written and
                // MainActivity is not restarted.
                if (!AppState.languageName.equals(selectedLang)) {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("LanguagePrefs", Context.MODE_PRIVATE).edit();
                    editor.putString("Language", selectedLang);
                    editor.commit();

                    // Only six labels change the locale in this listener: Türkçe, Indonesia, 中文,
                    // हिंदी, Italiano and Malay; any other label keeps English and leaves the
                    // layout direction as it is.
                    Locale locale = new Locale("en");
                    if (selectedLang.equals("Türkçe")) {
                        locale = new Locale("tr");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    } else if (selectedLang.equals("Indonesia")) {
                        locale = new Locale("in");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    } else if (selectedLang.equals("中文")) {
                        locale = new Locale("zh");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    } else if (selectedLang.equals("हिंदी")) {
                        locale = new Locale("hi");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    } else if (selectedLang.equals("Italiano")) {
                        locale = new Locale("it");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    } else if (selectedLang.equals("Malay")) {
                        locale = new Locale("ms");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    }

                    // Locale.setDefault changes the JVM-wide default used for formatting, while
                    // updateConfiguration below switches which resource strings this Resources
                    // instance returns.
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();

                    config.setLocale(locale);

                    // A fresh Configuration carrying only the locale is applied; example: picking
                    // "Italiano" makes later getString calls resolve Italian resources where they
                    // exist.
                    getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

                    // Updating AppState after the preference write keeps the in-memory name equal
                    // to the saved name, which the equality check at the top of this listener
                    // relies on.
                    AppState.languageName = selectedLang;

                    AppState.languageChanged = true;

                    // Restart the main screen so the new language takes effect
                    Intent intent=new Intent( getContext(),MainActivity.class);
                    // MainActivity is started again with no intent flags so its screens are
                    // rebuilt under the new configuration; the current activity is not finished
                    // here.
                    getContext().startActivity(intent);
                }
            }
        });

        // Second group's listener: the same steps as the first, but with the mapping for English,
        // العربية, Français, Deutsch, Pусский and Español.
        languageGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group1, int checkedId) {

                RadioButton rb = languageGroup2.findViewById(checkedId);
                String selectedLang = rb.getText().toString();

                if (!AppState.languageName.equals(selectedLang)) {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("LanguagePrefs", Context.MODE_PRIVATE).edit();
                    editor.putString("Language", selectedLang);
                    editor.commit();

                    // Labels outside these six keep the English default and leave the layout
                    // direction unchanged; العربية is the only choice here that sets
                    // right-to-left.
                    Locale locale = new Locale("en");
                    if (selectedLang.equals("English")) {
                        locale = new Locale("en");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    } else if (selectedLang.equals("العربية")) {
                        locale = new Locale("ar");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    } else if (selectedLang.equals("Français")) {
                        locale = new Locale("fr");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    } else if (selectedLang.equals("Deutsch")) {
                        locale = new Locale("de");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    } else if (selectedLang.equals("Pусский")) {
                        locale = new Locale("ru");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    } else if (selectedLang.equals("Español")) {
                        locale = new Locale("es");
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    }
                    // Same order as the first listener: default locale, then the resources
                    // configuration, then AppState, then the restart.
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();

                    config.setLocale(locale);

                    getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

                    AppState.languageName = selectedLang;
                    AppState.languageChanged = true;

                    // Restart the main screen so the new language takes effect
                    Intent intent=new Intent( getContext(),MainActivity.class);
                    // Example: switching from "English" to "Deutsch" saves "Deutsch", sets locale
                    // de with left-to-right layout and opens MainActivity.
                    getContext().startActivity(intent);
                }
            }
        });
        // The returned view becomes the fragment's root, and the radio listeners set above stay
        // attached to its groups.
        return v;
    }
}
