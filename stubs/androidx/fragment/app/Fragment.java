/*
 * Stand-in for the fragment library's Fragment, under the shrunk member names that the app's
 * screens use. c.l.a.k attaches it to its activity and shows the view that it creates.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.b.c.h;
import c.l.a.i;
import c.l.a.k;

public class Fragment {

    /** Its arguments. */
    public Bundle f_3;
    /** The manager that shows it. */
    public k r;
    /** The host it runs in. */
    public i s_2;
    /** The tag it was shown with. */
    public String x;
    /** Set once it is resumed. */
    public boolean C;

    /** Creates it: leads to onCreate. */
    public void A(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public final Bundle getArguments() {
        return f_3;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Resumes it. */
    public void D() {
        C = true;
    }

    /** Its activity, or null while it has no host. */
    public final h f() {
        return s_2 == null ? null : s_2.activity;
    }

    /** Its context. */
    public Context k() {
        return f();
    }

    /** Its context's resources. */
    public final Resources s() {
        return k().getResources();
    }
}
