/* Stand-in for the ad SDK's banner view (shrunk name d.b.b.a.a.h): an empty view that fetches no ad. */
package d.b.b.a.a;

import android.content.Context;
import android.view.View;

public class h extends View {

    public h(Context context) {
        super(context);
    }

    public void setAdSize(f size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad: none is fetched. */
    public void a(e request) {
    }
}
