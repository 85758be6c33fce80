/*
 * Stand-in for the fragment library's transaction (shrunk name c.l.a.a_2): one replace, run on
 * the main thread's queue once committed.
 */
package c.l.a;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class a_2 {

    private final k manager;
    private int containerId;
    private Fragment fragment;
    private String tag;

    public a_2(k manager) {
        this.manager = manager;
    }

    /** Replaces what the container shows with the fragment. */
    public void c(int containerId, Fragment fragment, String tag) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
    }

    /** Commits. */
    public void e() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                manager.replace(containerId, fragment, tag);
            }
        });
    }
}
