// Stand-in for the Google Mobile Ads SDK type RewardItem: the app reads none of its members; no ad network here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
