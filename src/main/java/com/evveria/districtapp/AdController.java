/*
 * Keeps a process-wide ad switch and Start.io app ID fetched from the server, and shows Start.io
 * banner, interstitial and rewarded ads. fetchAdSettings fills the two static values, and
 * initializeAds and controlBannerAd read them. Until a fetch has succeeded, those two methods
 * behave as if ads were off. The interstitial and rewarded paths each keep one lazily built
 * StartAppAd, load it, show it as soon as it arrives, and run the caller's Runnable when loading
 * fails, the ad is not displayed, or it is hidden.
 */
package com.evveria.districtapp;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import org.json.JSONException;

public class AdController {
    /**
     * Built once from MainActivity.BaseUrl, so a later change to BaseUrl does not reach this
     * value.
     */
    private static final String SERVER_URL = MainActivity.BaseUrl+"ads_control/get_ad_status.php";
    /**
     * Stays false until a fetch parses, so initializeAds and controlBannerAd default to off.
     */
    private static boolean isAdsEnabled = false;
    /**
     * Passed to StartAppSDK.init, and empty until the first successful fetch.
     */
    private static String adID = "";

    private static StartAppAd interstitialAd;
    private static StartAppAd rewardedAd;

    public interface AdStatusListener {
        void onAdStatusFetched(boolean isAdsEnabled, String startIoAppId);
    }

    /**
     * Each call builds its own request queue and stops it once the reply arrives. The listener is told only when the response parses.
     * On a network or JSON error it is never called and the previous static values stay.
     */
    public static void fetchAdSettings(Context context, final AdStatusListener listener) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, SERVER_URL, null,
                response -> {
                    requestQueue.stop();
                    try {
                        String adStatus = response.getString("ad_status");
                        adID = response.getString("app_id");
                        // Only the exact string ads_on enables ads; any other value, including a
                        // different letter case, turns them off.
                        isAdsEnabled = "ads_on".equals(adStatus);
                        if (listener != null) {
                            // Both fields are written before this call, so a listener may call
                            // initializeAds or controlBannerAd from here and see the new values.
                            listener.onAdStatusFetched(isAdsEnabled, adID);
                        }
                        Log.d("AdController", "Ad Status: " + isAdsEnabled);
                        Log.d("AdController", "App ID: " + adID);
                    } catch (JSONException e) {
                        Log.e("AdController", "JSON parsing error: " + e.getMessage());
                    }
                }, error -> {
            requestQueue.stop();
            Log.e("AdController", "Failed to fetch ad settings: " + error.getMessage());
        });

        requestQueue.add(jsonObjectRequest);
    }

    public static void initializeAds(Context context) {
        // Does nothing until a fetch has reported ads_on, so call it from the fetch listener;
        // calling it earlier leaves the SDK uninitialised.
        if (isAdsEnabled) {
            StartAppSDK.init(context, adID, false);
        }
    }

    public static void controlBannerAd(Context context, Banner startAppBanner) {
        // Reflects the flag at the moment of the call only; a banner handled before a fetch needs
        // another call afterwards to follow the new setting.
        if (isAdsEnabled) {
            startAppBanner.showBanner();
        } else {
            startAppBanner.hideBanner();
        }
    }

    public static void showRewardedAd(Context context, Runnable onComplete) {
        // One StartAppAd is built from the first caller's context and reused by all later calls,
        // whatever context they pass.
        if (rewardedAd == null) {
            rewardedAd = new StartAppAd(context);
        }

        // Load and show are chained, so the ad appears as soon as it arrives, and onComplete is
        // the caller's only signal that the flow has ended.
        rewardedAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(@NonNull Ad ad) {
                rewardedAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(@NonNull Ad ad) {
                        // Runs when the ad closes; nothing here checks whether the video was
                        // watched to the end.
                        onComplete.run();
                    }

                    @Override
                    public void adDisplayed(@NonNull Ad ad) {
                        // Ad displayed
                    }

                    @Override
                    public void adClicked(@NonNull Ad ad) {
                        // Ad clicked
                    }

                    @Override
                    public void adNotDisplayed(@NonNull Ad ad) {
                        onComplete.run();
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // Failure paths also run onComplete, so the caller carries on even when no ad was
                // shown.
                onComplete.run();
            }
        });
    }

    public static void showInterstitialAd(Context context, Runnable onComplete) {
        // Same lazy single instance as the rewarded path, but held in its own field so the two ad
        // types load independently.
        if (interstitialAd == null) {
            interstitialAd = new StartAppAd(context);
        }

        interstitialAd.loadAd(StartAppAd.AdMode.FULLPAGE, new AdEventListener() {
            @Override
            public void onReceiveAd(@NonNull Ad ad) {
                interstitialAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(@NonNull Ad ad) {
                        onComplete.run();
                    }

                    @Override
                    public void adDisplayed(@NonNull Ad ad) {
                        // Ad displayed
                    }

                    @Override
                    public void adClicked(@NonNull Ad ad) {
                        // Ad clicked
                    }

                    @Override
                    public void adNotDisplayed(@NonNull Ad ad) {
                        onComplete.run();
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(@NonNull Ad ad) {
                onComplete.run();
            }
        });
    }

}
