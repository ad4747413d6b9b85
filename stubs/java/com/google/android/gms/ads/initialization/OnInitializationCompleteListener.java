// Stand-in for the Google Mobile Ads SDK interface OnInitializationCompleteListener: only the members this app calls; no ad network here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
