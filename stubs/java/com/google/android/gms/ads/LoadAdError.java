// Stand-in for the Google Mobile Ads SDK class LoadAdError: only the members this app calls; no ad network here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
