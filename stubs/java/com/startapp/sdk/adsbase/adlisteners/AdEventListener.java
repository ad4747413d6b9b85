// Stand-in for the Start.io SDK interface AdEventListener: only the members this app calls; no ad network here.
package com.startapp.sdk.adsbase.adlisteners;

import androidx.annotation.NonNull;

import com.startapp.sdk.adsbase.Ad;

public interface AdEventListener {
    void onReceiveAd(@NonNull Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
