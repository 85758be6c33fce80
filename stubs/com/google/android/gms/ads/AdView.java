/* Stand-in for the ad SDK's banner view: an empty view that fetches no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, while the SDK's view keeps the size.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad: none is fetched. */
    public void loadAd(AdRequest request) {
    }
}
