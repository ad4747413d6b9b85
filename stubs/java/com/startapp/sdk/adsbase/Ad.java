// Stand-in for the Start.io SDK class Ad: only what this app uses; no ad network here.
package com.startapp.sdk.adsbase;

public class Ad {
}
