// Stand-in for the Google Mobile Ads SDK class NativeAdOptions: only the members this app calls; no ad network here.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
