// Stand-in for the Start.io SDK interface AdDisplayListener: only the members this app calls; no ad network here.
package com.startapp.sdk.adsbase.adlisteners;

import androidx.annotation.NonNull;

import com.startapp.sdk.adsbase.Ad;

public interface AdDisplayListener {
    void adHidden(@NonNull Ad ad);

    void adDisplayed(@NonNull Ad ad);

    void adClicked(@NonNull Ad ad);

    void adNotDisplayed(@NonNull Ad ad);
}
