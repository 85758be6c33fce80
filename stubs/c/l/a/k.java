/*
 * Stand-in for the fragment library's manager (shrunk name c.l.a.k): shows a fragment in a
 * container of its host's activity.
 */
package c.l.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class k {

    final i host;

    public k(i host) {
        this.host = host;
    }

    /** Attaches, creates and resumes the fragment, its view in place of what the container held. */
    void replace(int containerId, Fragment fragment, String tag) {
        fragment.r = this;
        fragment.s_2 = host;
        fragment.x = tag;
        fragment.A(null);
        ViewGroup container = host.activity.findViewById(containerId);
        View view = fragment.onCreateView(host.activity.getLayoutInflater(), container, null);
        container.removeAllViews();
        if (view != null) {
            container.addView(view);
        }
        fragment.D();
    }
}
