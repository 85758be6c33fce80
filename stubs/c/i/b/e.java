/*
 * Stand-in for the ad SDK's entry point (shrunk name c.i.b.e): initialising reaches no server and
 * reports at once.
 */
package c.i.b;

import android.content.Context;

import d.b.b.a.a.x.b_2;
import d.b.b.a.a.x.c_2;

public class e {

    /** Initialises the SDK and hands the listener its status. */
    public static void H(Context context, c_2 listener) {
        listener.a(new b_2() {
        });
    }
}
