// Stand-in for the Google Mobile Ads SDK type InitializationStatus: the app reads none of its members; no ad network here.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
