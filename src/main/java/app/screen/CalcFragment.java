/*
 * Shows one display measurement, chosen by the fragment's tag: density with its bucket name,
 * aspect ratio, pixel resolution with a named class, diagonal size in inches, or refresh rate.
 * onCreateView shows the shared interstitial ad and appends a banner ad. It then sets the activity
 * title and result texts for the chosen mode and wires a back button that replaces this fragment
 * with the home screen. onResume shows the interstitial again, so that happens on each resume,
 * including the one right after creation. The interstitial and the current-screen name are shared
 * through static fields on AppState.
 */
package app.screen;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import obdatro.scrinfo.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

/**
 * 计算结果界面，将显示设备参数的相关信息
 */
public class CalcFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String mode;
    public HomeFragment homeFragment;
    public ImageView backHomeButton;
    public TextView resultText;
    public TextView resultDetailsText;
    
    public CalcFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // A new load is requested only when no ad is already loaded, so an ad that is ready is not
        // thrown away by reloading.
        if (!AppState.interstitialAd.isLoaded()) {
            AppState.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        AppState.interstitialAd.show();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calc,container,false);

        // To disable the current item of the Bottom Navigation
        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.main_nav);
        // The bottom bar belongs to the activity layout, not this fragment's view, so the lookup
        // needs the fragment attached. Making the home item uncheckable stops the bar from showing
        // home as selected while a result is displayed.
        bottomNavigationView.getMenu().findItem(R.id.nav_home).setCheckable(false);

        // Assigned a new value to currentScreen = "Calc"
        AppState.currentScreen = "Calc";

        resultText = view.findViewById(R.id.textViewResult);
        resultDetailsText = view.findViewById(R.id.textViewResultDetails);
        
        String pattern;
        int density;
        // This string must equal one of the case labels below exactly, including case and spaces.
        // Any other value, such as "null" from the bar's untagged screen, leaves the title and
        // both texts as the layout has them.
        mode = String.valueOf(getTag());

        backHomeButton = view.findViewById(R.id.backHome);
        backHomeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        homeFragment = new HomeFragment();
                        // This uses the activity's support fragment manager, so the replace
                        // targets main_frame in the activity layout. No back-stack entry is added.
                        FragmentManager fm = CalcFragment.this.getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = Objects.requireNonNull(fm).beginTransaction();
                        fragmentTransaction.replace(R.id.main_frame,homeFragment,null);
                        fragmentTransaction.commit();
                    }
                }
        );

        // The completion callback is empty, so the banner request below goes out without waiting
        // for SDK initialization to finish.
        final OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        MobileAds.initialize(getContext(), initializationListener);
        //  adMob banner
        RelativeLayout relativeLayout = view.findViewById(R.id.adMobView);
        // The banner view is built in code at the standard BANNER size and appended to the
        // adMobView container every time this view is created.
        final AdView mAdMob = new AdView(getContext());
        mAdMob.setAdSize(AdSize.BANNER);
        mAdMob.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        relativeLayout.addView(mAdMob);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdMob.loadAd(adRequest);
        // Switching on a null String would throw NullPointerException, and String.valueOf avoids
        // that by turning a null tag into text first.
        switch (mode) {
            case "dpi":
                getActivity().setTitle(R.string.dpiTitle);
                density  = getResources().getDisplayMetrics().densityDpi;
                // Exact density constants are grouped into the resource bucket they belong with.
                // For example, 420 dpi gives "(xxhdpi)". A density matching no listed constant
                // gets an empty pattern, so only the number and "ppi" appear.
                switch (density){
                    case  DisplayMetrics.DENSITY_LOW : {
                        pattern = "(ldpi)";
                        break;
                    }
                    case DisplayMetrics.DENSITY_MEDIUM : {
                        pattern = "(mdpi)";
                        break;
                    }
                    // DENSITY_TV lies between medium and high and is reported as hdpi.
                    case DisplayMetrics.DENSITY_TV :
                    case DisplayMetrics.DENSITY_HIGH : {
                        pattern = "(hdpi)";
                        break;
                    }
                    case DisplayMetrics.DENSITY_260 :
                    case DisplayMetrics.DENSITY_280:
                    case DisplayMetrics.DENSITY_300:
                    case DisplayMetrics.DENSITY_XHIGH : {
                        pattern = "(xhdpi)";
                        break;
                    }
                    case DisplayMetrics.DENSITY_340:
                    case DisplayMetrics.DENSITY_360:
                    case DisplayMetrics.DENSITY_400:
                    case DisplayMetrics.DENSITY_420:
                    case DisplayMetrics.DENSITY_440:
                    case DisplayMetrics.DENSITY_XXHIGH : {
                        pattern = "(xxhdpi)";
                        break;
                    }
                    case DisplayMetrics.DENSITY_560 :
                    case DisplayMetrics.DENSITY_XXXHIGH : {
                        pattern = "(xxxhdpi)";
                        break;
                    }
                    default:  {
                        pattern = "";
                        break;
                    }
                }
                // The result is the title, a line break, then the number and bucket, e.g. "420 ppi
                // (xxhdpi)".
                resultText.setText( getResources().getString(R.string.dpiTitle)+ "\n"  + density + " ppi "+ pattern);
                resultDetailsText.setText( getResources().getString(R.string.dpiResultDetails));
                break;
            case "Aspect Ratio":
                getActivity().setTitle(R.string.aspectRatio);
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                Point size = new Point();
                // getRealSize gives the full display in pixels, including system decorations, so
                // the ratio reflects the whole panel rather than the app window.
                getActivity().getWindowManager().getDefaultDisplay().getRealSize(size);
                String strTemp;
                Float fTemp= 1.0f;
                int yy = size.y;
                int xx = size.x;
                // The ratio is always the longer side over the shorter, so portrait and landscape
                // give the same text. A square screen takes the else branch.
                if(xx > yy) {
                    if(xx % yy == 0) {
                        fTemp = (float) xx / yy;
                    }
                    fTemp = (float) xx / yy;
                    // The float text is cut, not rounded. For example, 1920/1080 is 1.7777778,
                    // whose text is cut to "1.77". Text shorter than four characters, such as
                    // "1.5", keeps its first three characters, which is all of it.
                    if( fTemp.toString().length() < 4) {
                        strTemp = fTemp.toString().substring(0, 3);
                    }
                    else{
                        strTemp = fTemp.toString().substring(0, 4);
                    }
                }
                else {
                    // strTemp starts as the full float text and is shortened only when the
                    // division leaves a remainder. An exact 1440 by 2880 screen stays "2.0", and a
                    // square one gives "1.0". For 1080 by 2400, the remainder is 240, so 2.2222223
                    // is cut to "2.22".
                    if(yy % xx == 0) fTemp = (float) (yy / xx);
                    fTemp = (float )yy / xx;
                    strTemp = fTemp.toString();
                    if( yy % xx != 0 ){
                        if( fTemp.toString().length() < 4) {
                            strTemp = fTemp.toString().substring(0, 3);
                        }
                        else{
                            strTemp = fTemp.toString().substring(0, 4);
                        }
                    }
                }
                // The keys are the cut ratio texts. Any other text, e.g. "1.71", falls to the
                // default, which appends the literal word aspectRatio after the label.
                switch (strTemp) {
                    case "2.11" :{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (19:9)";
                        break;
                    }
                    case "2.05" :{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (18.5:9)";
                        break;
                    }
                    case "2.26" :{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (20.5:9)";
                        break;
                    }
                    case "1.77":{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (16:9)";
                        break;
                    }
                    case "1.84" :{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (16.5:9)";
                        break;
                    }
                    case "2.22":{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (20:9)";
                        break;
                    }
                    case "1.66" :{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (5:3)";
                        break;
                    }
                    case "1.6":{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (16:10)";
                        break;
                    }
                    case "1.65" :{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (16.5:10)";
                        break;
                    }
                    case "1.33":{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (4:3)";
                        break;
                    }
                    case "1.0":{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (1:1)";
                        break;
                    }
                    case "2.16" :{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (19.5:9)";
                        break;
                    }
                    case "2.14":{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (19.8:9)";
                        break;
                    }
                    case "2.0" :{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (18:9)";
                        break;
                    }
                    case "1.5" :{
                        strTemp =  getResources().getString(R.string.aspectRatio)+ ": (3:2)";
                        break;
                    }
                    default:
                        strTemp =  getResources().getString(R.string.aspectRatio)+": aspectRatio";
                }
                resultText.setText(strTemp);
                resultDetailsText.setText(getResources().getString(R.string.aspectRatioDetails));
                break;
            case "resolution":
                getActivity().setTitle(R.string.resolutionTitle);
                // Cases of one switch share a single scope, so metrics, size, xx and yy declared
                // in the aspect ratio case are reassigned here rather than redeclared.
                metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                size = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getRealSize(size);
                yy = size.y;
                xx = size.x;
                // The starting value is always replaced, because the chain ends in an else. Each
                // test is an exact height-then-width pair, so a size reported in landscape, such
                // as 1920 wide by 1080 high, matches nothing and gets "N/A".
                String typeRes = "WQHD";

                if( (yy == 320 && xx == 240)) typeRes = "QVGA";
                else if( (yy == 480 && xx == 320)) typeRes = "HVGA" ;
                else if(  (yy == 800 && xx == 480)) typeRes = "WVGA" ;
                else if( (yy == 960 && xx == 540)) typeRes = "qHD" ;
                else if( (yy == 1280 && xx == 720 ) || ( yy == 1334 && xx == 750)) typeRes = "HD";
                else if( (yy == 1480 && xx == 720 ) || ( yy == 1600 && xx == 900)) typeRes = "HD+";
                else if( yy == 1440 && xx == 900 ) typeRes = "HD";
                else if(  (yy == 1920 && xx == 1080)) typeRes = "FHD" ;
                else if( (yy == 2220 && xx == 1080 ) || (yy == 2400 && xx == 1080) || ( yy == 1920 && xx == 1200)) typeRes = "FHD+";
                else if( (yy == 2436 && xx == 1125) || (yy == 2560 && xx == 1440) || (yy == 3088 && xx == 1440) ) typeRes = "WQHD";
                else if( (yy == 2960 && xx == 1440) || ( yy == 3200 && xx == 1800) ) typeRes = "WQHD+";
                else if(  (yy == 4096 && xx == 2160)) typeRes = "DCI 4K" ;
                else if(  (yy == 3840 && xx == 2160)) typeRes = "UHD 4K" ;
                else if( yy == 3840 && xx == 2400 ) typeRes = "UHD+/4K+";
                else if( yy == 7680 && xx == 4320  ) typeRes = "UHD 8K";
                else if( (yy == 1280 || yy == 1360 || yy == 1366) && (xx == 800 || xx == 768)) typeRes ="WXGA";
                else typeRes = "N/A";
                // The headline shows height before width, while the details list width first.
                resultText.setText( getResources().getString(R.string.resolutionTitle)+ "\n "
                        +  yy +" x " + xx +" px" );
                resultDetailsText.setText( getResources().getString(R.string.width)+": "
                        +  xx + getResources().getString(R.string.resolution)+ "\n"
                        +  getResources().getString(R.string.height)+": "
                        +  yy + getResources().getString(R.string.resolution)+"\n"
                        +  getResources().getString(R.string.type)+": "
                        + typeRes
                );
                break;
            case "Screen Size":
                getActivity().setTitle(R.string.size);
                metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                size = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getRealSize(size);
                // Each axis in inches is its pixel count divided by the physical dots per inch the
                // display reports for that axis, and the diagonal follows by Pythagoras. For
                // example, 1080 px at 400 xdpi is 2.7 in and 2400 px at 400 ydpi is 6.0 in, giving
                // about 6.58 and the text 6.6".
                double x = size.x / metrics.xdpi;
                double y = size.y / metrics.ydpi;
                double temp = Math.sqrt(x * x + y * y);
                // Without an explicit locale, %.1f follows the default locale, so some locales
                // show a comma as the decimal separator. This mode leaves resultDetailsText as the
                // layout has it.
                String expected_size = String.format("%.1f", temp);
                expected_size += "\"";
                resultText.setText(getResources().getString(R.string.size) + "\n" + expected_size);
                break;
            case "Refresh Rate":
                getActivity().setTitle(R.string.refreshRate);
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                float refreshRate = display.getRefreshRate();
                // Math.round on a float gives the nearest int, with halves rounded up. So 59.94 Hz
                // shows as 60 Hz and 89.5 as 90.
                int refreshRateUpToNearestInteger = Math.round(refreshRate);
                String refreshRateValue  =  getResources().getString(R.string.refreshRate);
                resultText.setText(refreshRateValue + "\n" + refreshRateUpToNearestInteger + " Hz");
                resultDetailsText.setText(getResources().getString(R.string.refreshRateDetails));
                break;
        }
        return view;  
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same load-then-show steps as in onCreateView run again here, so returning to this
        // screen also requests the interstitial.
        if (!AppState.interstitialAd.isLoaded()) {
            AppState.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        AppState.interstitialAd.show();
    }
}
