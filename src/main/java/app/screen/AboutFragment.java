package app.screen;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import obdatro.scrinfo.R;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

/**
 * 关于界面
 */
public class AboutFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public ImageView backImage;

    public AboutFragment() {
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about,container,false);

        // The title belongs to the host activity, so this relies on getActivity() being non-null,
        // which holds while the framework is creating the fragment's view.
        getActivity().setTitle(R.string.about);
        // One button
        Button myStoreButton = view.findViewById(R.id.myStore);
        myStoreButton.setBackgroundColor(Color.BLACK);
        myStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1000000000000000000"));
                    // A detached fragment has no host to start the intent from and throws an
                    // IllegalStateException, which never leaves the listener because of the
                    // enclosing catch.
                    startActivity(webIntent);
                }catch (Exception ee){}
            }
        });
        // AppState is static state shared across screens, and these writes run on every view
        // creation, including rebuilds after a configuration change.
        AppState.languageChanged = false;
        AppState.currentScreen = "About";
        backImage = view.findViewById(R.id.imageViewBackAbout);
        backImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeFragment homeFragment = new HomeFragment();
                        // getFragmentManager() gives null once the fragment is detached, and
                        // requireNonNull turns that into an immediate NullPointerException at tap
                        // time. The replace is not added to the back stack, so system back from
                        // home does not return here.
                        FragmentManager fm = AboutFragment.this.getFragmentManager();
                        FragmentTransaction fragmentTransaction = Objects.requireNonNull(fm).beginTransaction();
                        fragmentTransaction.replace(R.id.main_frame, homeFragment, null);
                        fragmentTransaction.commit();
                    }
                }
        );
        // The calendar uses the default time zone, so the year shown follows the device clock and
        // zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        TextView version = view.findViewById(R.id.version_about);
        TextView titleCopyright = view.findViewById(R.id.title_copyright);
        TextView titleApp = view.findViewById(R.id.title_about);
        // When the current year is later than the fixed start year, the text is a range from the
        // start year to now. In the start year itself, only that single year appears.
        titleCopyright.setText((calendar.get(Calendar.YEAR) > 2020? "© 2020-" : "©") + calendar.get(Calendar.YEAR) + " Acme Apps." );
        version.setText(getResources().getString(R.string.version)+": 1.232");
        titleApp.setText(getResources().getString(R.string.app_name));
        AppState.showAds = true;
        return view;
    }
}
