package obdatro.scrinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHome() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Screen Measures", activity.getTitle().toString());
        assertEquals("Pixel density", ((Button) activity.findViewById(R.id.buttonDPI)).getText().toString());
        assertNotNull(activity.findViewById(R.id.buttonDiagonal));
    }
}
