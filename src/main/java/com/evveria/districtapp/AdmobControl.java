/*
 * Fetches AdMob settings from the server and uses them to gate and load banner, native,
 * interstitial and rewarded ads. checkForAds stores an on/off flag, the unit IDs and an app ID in
 * static fields and starts the Mobile Ads SDK. Each load method then checks the flag and its own
 * unit ID, so nothing loads before that fetch parses. Interstitial and rewarded ads are loaded
 * ahead into static slots and taken by the matching show method, which clears the slot and reloads
 * after the ad is dismissed. The caller's Runnable runs on each show outcome handled, so the flow
 * continues with or without an ad.
 */
package com.evveria.districtapp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdmobControl {

    private static final String AD_CHECK_URL = MainActivity.BaseUrl+"ads_control/get_admob_ad_setting.php";
    private static boolean shouldShowAds = false;
    /**
     * Set after any reply, success or error, so it means the check has finished, not that ads are
     * on.
     */
    private static boolean isAdCheckComplete = false;
    /**
     * Unit IDs start empty, and the load methods treat an empty ID as no ad configured.
     */
    private static String bannerAdUnitId = "";
    private static String nativeAdUnitId = "";
    private static String interstitialAdUnitId = "";
    private static String appId = "";
    private static String rewardedAdUnitId = "";

    /**
     * Holds at most one preloaded ad; null means none is ready, which is what
     * isInterstitialAdLoaded reports.
     */
    private static InterstitialAd interstitialAd;
    private static RewardedAd rewardedAd;

    public static void checkForAds(final Context context) {
        // A fresh queue for each call, stopped in both the success and the error path.
        RequestQueue queue = Volley.newRequestQueue(context);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, AD_CHECK_URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        queue.stop();
                        try {
                            // Only the first element of the array is read; an empty array throws
                            // here and leaves every setting unchanged.
                            JSONObject adData = response.getJSONObject(0);
                            String adStatus = adData.getString("ad_status");
                            // Set before the unit IDs, so if a later getString throws, this flag
                            // may already be true while some IDs keep their older values.
                            shouldShowAds = "ads_on".equals(adStatus);
                            bannerAdUnitId = adData.getString("banner_ad_id");
                            nativeAdUnitId = adData.getString("native_ad_id");
                            interstitialAdUnitId = adData.getString("interstitial_ad_id");
                            appId = adData.getString("app_id");
                            // Read last and optional, so a server that sends no rewarded unit
                            // leaves rewarded ads off without affecting the other settings.
                            rewardedAdUnitId = adData.optString("rewarded_ad_id");

                            Log.e("AdmobControl", "Banner Ad Unit ID: " + bannerAdUnitId);
                            Log.e("AdmobControl", "Native Ad Unit ID: " + nativeAdUnitId);
                            Log.e("AdmobControl", "Interstitial Ad Unit ID: " + interstitialAdUnitId);
                            Log.e("AdmobControl", "App ID: " + appId);

                            // Initialization is skipped when app_id is an empty string, but the ad
                            // flag and unit IDs are still kept.
                            if (!appId.isEmpty()) {
                                MobileAds.initialize(context, initializationStatus -> {
                                    Log.d("AdManager", "AdMob initialized with App ID: " + appId);
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Outside the try, so a parse error still marks the check complete.
                        isAdCheckComplete = true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                isAdCheckComplete = true;
                Log.e("AdmobControl", "Error fetching ad data: " + error.getMessage());
            }
        });

        queue.add(jsonArrayRequest);
    }

    public static boolean shouldShowAds() {
        return shouldShowAds;
    }

    public static boolean isAdCheckComplete() {
        return isAdCheckComplete;
    }

    public static void loadBannerAd(Context context, LinearLayout adContainer) {
        // Both the server flag and a non-empty banner ID are required; otherwise the container is
        // set to GONE so it takes no layout space.
        if (shouldShowAds() && bannerAdUnitId != null && !bannerAdUnitId.isEmpty()) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(bannerAdUnitId);
            // Each call appends a new AdView, so calling this twice on one container gives two
            // banners.
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public static void loadNativeAd(Context context, final NativeAdLoadListener listener) {
        // When ads are off or no native ID is set, neither listener method is called, so a caller
        // waiting on the listener hears nothing.
        if (shouldShowAds() && nativeAdUnitId != null && !nativeAdUnitId.isEmpty()) {
            AdLoader adLoader = new AdLoader.Builder(context, nativeAdUnitId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            listener.onNativeAdLoaded(nativeAd);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError errorCode) {
                            listener.onAdFailedToLoad(errorCode);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void loadInterstitialAd(Context context) {
        // Only fills the slot; showInterstitialAd finds null until onAdLoaded has run.
        if (shouldShowAds() && interstitialAdUnitId != null && !interstitialAdUnitId.isEmpty()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, interstitialAdUnitId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    Log.d("AdManager", "Interstitial Ad loaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing here makes showInterstitialAd go straight to its callback.
                    interstitialAd = null;
                    Log.e("AdManager", "Failed to load interstitial ad: " + loadAdError.getMessage());
                }
            });
        }
    }

    public static void showInterstitialAd(Context context, Runnable onAdClosed) {
        if (interstitialAd != null) {
            // The callback is set on each show, replacing any earlier one on the same ad.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("AdManager", "Interstitial ad dismissed");
                    // The caller continues first; then the used ad is dropped and a new one is
                    // requested for next time.
                    onAdClosed.run();
                    interstitialAd = null;
                    loadInterstitialAd(context);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("AdManager", "Failed to show interstitial ad: " + adError.getMessage());
                    // The slot is not cleared here, so the next show call tries the same ad object
                    // again.
                    onAdClosed.run();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("AdManager", "Interstitial ad showed");
                }
            });
            // context must be an Activity; any other Context type fails this cast.
            interstitialAd.show((Activity) context);
        } else {
            // With no ad ready, onAdClosed runs at once so the caller's next step is not held up.
            Log.d("AdManager", "Interstitial ad is not loaded yet");
            onAdClosed.run();
        }
    }

    /**
     * The unit ID comes from checkForAds like the others; until then nothing loads.
     */
    public static void loadRewardedAd(Context context) {
        if (shouldShowAds() && rewardedAdUnitId != null && !rewardedAdUnitId.isEmpty()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, rewardedAdUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // Kept until showRewardedAd uses it or a later load fails.
                    rewardedAd = ad;
                    Log.d("AdManager", "Rewarded Ad loaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    rewardedAd = null;
                    Log.e("AdManager", "Failed to load rewarded ad: " + loadAdError.getMessage());
                }
            });
        }
    }

    /**
     * onRewardEarned runs when the ad is dismissed, whether or not the reward callback fired, and
     * also right away when no ad is loaded or when the ad fails to show.
     */
    public static void showRewardedAd(Activity activity, Runnable onRewardEarned) {
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("AdManager", "Rewarded ad dismissed");
                    // Cleared before the reload so the new load can fill the slot; onRewardEarned
                    // runs last.
                    rewardedAd = null;
                    loadRewardedAd(activity); // Reload ad for next time
                    onRewardEarned.run();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("AdManager", "Failed to show rewarded ad: " + adError.getMessage());
                    rewardedAd = null;
                    loadRewardedAd(activity);
                    onRewardEarned.run();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("AdManager", "Rewarded ad showed");
                }
            });
            // The RewardItem's amount and type are not read.
            rewardedAd.show(activity, rewardItem -> {
                Log.d("AdManager", "User watched the ad and is eligible for reward");
                // No reward action
            });
        } else {
            Log.d("AdManager", "Rewarded ad is not loaded yet");
            onRewardEarned.run();
        }
    }

    // Check whether ads are loaded
    public static boolean isRewardedAdLoaded() {
        return rewardedAd != null;
    }

    public static boolean isInterstitialAdLoaded() {
        return interstitialAd != null;
    }

    /**
     * Receives the outcome of a load started by loadNativeAd.
     */
    public interface NativeAdLoadListener {
        void onNativeAdLoaded(NativeAd nativeAd);
        void onAdFailedToLoad(LoadAdError errorCode);
    }
}
