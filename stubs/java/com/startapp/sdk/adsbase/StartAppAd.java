// Stand-in for the Start.io SDK class StartAppAd: only the members this app calls; no ad network here.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        FULLPAGE,
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    /** Always fails (no fill), reported synchronously to the listener. */
    public void loadAd(AdMode mode, AdEventListener listener) {
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }

    /** Nothing can be displayed. */
    public void showAd(AdDisplayListener listener) {
        if (listener != null) {
            listener.adNotDisplayed(this);
        }
    }
}
