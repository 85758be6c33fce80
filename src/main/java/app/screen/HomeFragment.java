/*
 * Builds the home screen: it inflates the home layout, loads a banner ad into the layout's ad
 * container, marks the Home item of the activity's bottom navigation as checked, and resets shared
 * flags in AppState. Each of five calculation buttons opens a CalcFragment in the activity's main
 * frame, tagged with its own action string, but only while AppState.connected is true; otherwise a
 * centered toast is shown. The about and settings icons swap in AboutFragment and SettingsFragment
 * the same way. Every swap is a replace transaction on the same container id, so the new screen
 * takes the place of this one.
 */
package app.screen;

import obdatro.scrinfo.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

public class HomeFragment extends Fragment {

    /**
     * Buttons for the five calculations; each is assigned in onCreateView and opens CalcFragment
     * under its own tag.
     */
    public Button resolutionButton;
    public Button dpiButton;

    public Button ratioButton;

    public Button refreshButton;

    public Button diagonalButton;


    public ImageView aboutImage;

    public ImageView settingsImage;

    /**
     * Bottom navigation belongs to the hosting activity, not to this fragment's layout, so it is
     * looked up through getActivity().
     */
    public BottomNavigationView bottomNav;

    /**
     * Empty public constructor: the fragment framework recreates fragments through it, so it must
     * stay argument-free.
     */
    public HomeFragment() { }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString( "param1");
            getArguments().getString( "param2");
        }
    }

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // AdMob banner -----
        MobileAds.initialize(this.getContext(), new OnInitializationCompleteListener() {
            // The completion callback does nothing; the banner below is requested right away
            // without waiting for initialization to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // References for the Objects
        bottomNav = getActivity().findViewById(R.id.main_nav);
        // Making Home checkable and checked highlights it in the activity's bottom bar each time
        // this view is built, including when returning here from settings through its back icon.
        bottomNav.getMenu().findItem(R.id.nav_home).setCheckable(true);
        bottomNav.getMenu().findItem((R.id.nav_home)).setChecked(true);
        // A fresh AdView is created and added to the adMobView container on every view creation.
        AdView adView = new AdView( this.getContext());
        RelativeLayout layout = v.findViewById(R.id.adMobView);

        // The AdMob SDK needs the banner size and ad unit id set before loadAd is called.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Displaying the App name
        getActivity().setTitle(R.string.app_name);

        // Setting initial values
        AppState.currentScreen = "Home";
        // Entering home clears the language-changed flag that SettingsFragment sets and turns
        // showAds off; currentScreen becomes "Home" rather than the field's initial
        // "homeFragment".
        AppState.languageChanged = false;
        AppState.showAds = false;

        // References for the Objects
        bottomNav = getActivity().findViewById(R.id.main_nav);
        // These ids belong to fragment_home, so the lookups go through the inflated view v rather
        // than the activity.
        dpiButton = v.findViewById(R.id.buttonDPI);
        resolutionButton = v.findViewById(R.id.buttonRes);
        ratioButton = v.findViewById(R.id.buttonRatio);
        refreshButton = v.findViewById(R.id.buttonRefresh);
        diagonalButton = v.findViewById(R.id.buttonDiagonal);
        aboutImage = v.findViewById(R.id.imageViewAbout2D);

        // Listener for About button
        aboutImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AboutFragment aboutFragment = new AboutFragment();
                    FragmentManager fragmentManager = HomeFragment.this.getFragmentManager();
                    // Throws NullPointerException when the fragment is not attached, since
                    // getFragmentManager then returns null.
                    Objects.requireNonNull(fragmentManager);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Replaced with a null tag and no back stack entry, so the back key does not
                    // step back to home through the fragment manager.
                    transaction.replace(R.id.main_frame, aboutFragment, null);
                    transaction.commit();

                }
            });

        settingsImage = v.findViewById(R.id.imageView2DSettings);
        settingsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment settingFragment = new SettingsFragment();
                FragmentManager fragmentManager = HomeFragment.this.getFragmentManager();
                Objects.requireNonNull(fragmentManager);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.main_frame, settingFragment, null);
                transaction.commit();
            }
        });


        // Listener for DPI button
        dpiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calculation screen opens only when AppState.connected is true; this class
                // only reads that flag.
                if (AppState.connected) {
                    CalcFragment calcFragment = new CalcFragment();
                    // The tag "dpi" is recorded with the new fragment and is the only thing that
                    // tells this button's transaction apart from the other four.
                    replaceFragment(HomeFragment.this, calcFragment, "dpi");
                }
                else {
                    // When offline, a short toast with the Internetconnection string is shown in
                    // the middle of the screen instead of navigating.
                    Toast toastMessage = Toast.makeText( getContext(),
                            getActivity().getString(R.string.Internetconnection),Toast.LENGTH_SHORT);
                    toastMessage.setGravity(Gravity.CENTER, 0, 0);
                    toastMessage.show();
                }
            }
        });

        // Listener for Resolution button
        resolutionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.connected) {
                    CalcFragment calcFragment = new CalcFragment();
                    // Same flow as the DPI button, tagged "resolution".
                    replaceFragment(HomeFragment.this, calcFragment, "resolution");
                } else {
                    Toast toastMessage = Toast.makeText(getContext(),
                            getActivity().getString(R.string.Internetconnection), Toast.LENGTH_SHORT);
                    toastMessage.setGravity(Gravity.CENTER, 0, 0);
                    toastMessage.show();
                }
            }
        });

        // Listener for Ratio button
        ratioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.connected) {
                    CalcFragment calcFragment = new CalcFragment();
                    // Tagged "Aspect Ratio"; the space is part of the tag, so a lookup by tag must
                    // use the exact string.
                    replaceFragment(HomeFragment.this, calcFragment, "Aspect Ratio");
                } else {
                    Toast toastMessage = Toast.makeText(getContext(),
                            getActivity().getString(R.string.Internetconnection), Toast.LENGTH_SHORT);
                    toastMessage.setGravity(Gravity.CENTER, 0, 0);
                    toastMessage.show();
                }
            }
        });

        // Listener for Refresh button
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.connected) {
                    CalcFragment calcFragment = new CalcFragment();
                    // Same flow, tagged "Refresh Rate".
                    replaceFragment(HomeFragment.this, calcFragment, "Refresh Rate");
                } else {
                    Toast toastMessage = Toast.makeText(getContext(),
                            getActivity().getString(R.string.Internetconnection), Toast.LENGTH_SHORT);
                    toastMessage.setGravity(Gravity.CENTER, 0, 0);
                    toastMessage.show();
                }
            }
        });

        // Listener for Screen Size button
        diagonalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.connected) {
                    CalcFragment calcFragment = new CalcFragment();
                    // Same flow, tagged "Screen Size".
                    replaceFragment(HomeFragment.this, calcFragment, "Screen Size");
                } else {
                    Toast toastMessage = Toast.makeText(getContext(),
                            getActivity().getString(R.string.Internetconnection), Toast.LENGTH_SHORT);
                    toastMessage.setGravity(Gravity.CENTER, 0, 0);
                    toastMessage.show();
                }
            }
        });

        return v;
    }

    /**
     * Shared helper for the calculation buttons: swaps the given fragment into main_frame under
     * the action tag and commits. It is static, so the calling HomeFragment is passed in, and that
     * fragment must be attached or requireNonNull throws.
     */
    public static void replaceFragment(HomeFragment homeFragment, Fragment fragment, String action){
        FragmentManager fragmentManager = homeFragment.getFragmentManager();
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_frame, fragment, action);
        // commit schedules the transaction on the main thread, so the new fragment is not yet
        // shown when this method returns.
        transaction.commit();
    }
 }
