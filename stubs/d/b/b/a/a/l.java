/*
 * Stand-in for the ad SDK's interstitial ad (shrunk name d.b.b.a.a.l): a load fetches nothing and
 * marks it loaded; showing it shows nothing.
 */
package d.b.b.a.a;

import android.content.Context;

public class l {

    private boolean loaded;

    public l(Context context) {
    }

    /** Sets the ad unit. */
    public void c(String adUnitId) {
    }

    /** Loads it. */
    public void b(e request) {
        loaded = true;
    }

    /** Whether it is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows it. */
    public void e() {
    }
}
