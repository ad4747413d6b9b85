// Stand-in for the Google Mobile Ads SDK class AdListener: only the members this app calls; no ad network here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
