// Stand-in for the Google Mobile Ads SDK class AdView: only the members this app calls; no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is ever filled; the app sets no listener on the banner, so there is no one to tell. */
    public void loadAd(AdRequest request) {
    }
}
