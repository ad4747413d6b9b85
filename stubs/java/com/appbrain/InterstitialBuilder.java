// Stand-in for the AppBrain SDK class InterstitialBuilder: only the members this app calls; no ad network here.
package com.appbrain;

import android.content.Context;

public final class InterstitialBuilder {
    private Runnable onDoneCallback;

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder setOnDoneCallback(Runnable callback) {
        this.onDoneCallback = callback;
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        return this;
    }

    /** No ad is shown: runs the done callback (if set) and returns false. */
    public boolean show(Context context) {
        if (onDoneCallback != null) {
            onDoneCallback.run();
        }
        return false;
    }
}
