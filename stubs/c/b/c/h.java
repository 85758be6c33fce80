/*
 * Stand-in for the app-compat activity base (shrunk name c.b.c.h): an activity with a fragment
 * manager.
 */
package c.b.c;

import android.app.Activity;

import c.l.a.i;
import c.l.a.k;

public class h extends Activity {

    private final k fragmentManager = new k(new i(this));

    /** Its fragment manager. */
    public k l() {
        return fragmentManager;
    }
}
