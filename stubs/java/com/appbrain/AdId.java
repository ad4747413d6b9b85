// Stand-in for the AppBrain SDK class AdId: only the members this app calls; no ad network here.
package com.appbrain;

public final class AdId {
    public static final AdId LEVEL_COMPLETE = new AdId();

    private AdId() {
    }
}
