// Stand-in for the Google Mobile Ads SDK class AdSize: only the members this app calls; no ad network here.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
