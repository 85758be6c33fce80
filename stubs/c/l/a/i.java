/*
 * Stand-in for the fragment library's host (shrunk name c.l.a.i): the activity that fragments run
 * in.
 */
package c.l.a;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import c.b.c.h;

public class i {

    public final h activity;

    public i(h activity) {
        this.activity = activity;
    }

    /** Starts an activity for a fragment; requestCode -1 asks for no result. */
    public void n(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
