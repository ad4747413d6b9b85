/*
 * Fetches AppBrain ad settings from the server into static fields and reports the on/off result to
 * a listener. fetchAdSettings sets the flag and unit IDs, then tells the listener. The getters
 * read whatever the last successful parse stored, and the unit IDs stay null before one.
 */
package com.evveria.districtapp;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;

public class AppBrain_Control {

    private static final String AD_CHECK_URL = MainActivity.BaseUrl+"ads_control/get_appbrain_ad_setting.php";
    private static boolean adsEnabled = false;
    private static boolean isAdCheckComplete = false;
    private static String bannerAdUnitId;
    private static String nativeAdUnitId;
    private static String interstitialAdUnitId;
    private static String appId;

    public static void fetchAdSettings(final Context context, final AdStatusListener listener) {
        RequestQueue queue = Volley.newRequestQueue(context);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AD_CHECK_URL, null,
                response -> {
                    queue.stop();
                    try {
                        String adStatus = response.getString("ad_status");
                        // Assigned before the unit IDs, so if one of them is missing, the flag
                        // keeps the parsed value even though the listener is told false.
                        adsEnabled = "ads_on".equals(adStatus);
                        bannerAdUnitId = response.getString("banner_ad_id");
                        nativeAdUnitId = response.getString("native_ad_id");
                        interstitialAdUnitId = response.getString("interstitial_ad_id");
                        appId = response.getString("app_id");

                        Log.d("AppBrain_Control", "chech status " + adsEnabled);
                        // listener is used without a null check, on every path, so callers must
                        // pass one.
                        listener.onAdStatusFetched(adsEnabled);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onAdStatusFetched(false);
                    }
                    // Set after the listener returns, so isAdCheckComplete() still reads false
                    // inside the callback of the first fetch.
                    isAdCheckComplete = true;
                }, error -> {
            queue.stop();
            error.printStackTrace();
            // Network errors report false but leave any earlier settings in place.
            listener.onAdStatusFetched(false);
            isAdCheckComplete = true;
        });

        queue.add(jsonObjectRequest);
    }

    public static boolean areAdsEnabled() {
        return adsEnabled;
    }

    public static boolean isAdCheckComplete() {
        return isAdCheckComplete;
    }

    public static String getBannerAdUnitId() {
        return bannerAdUnitId;
    }

    public static String getNativeAdUnitId() {
        return nativeAdUnitId;
    }

    public static String getInterstitialAdUnitId() {
        return interstitialAdUnitId;
    }

    public static String getAppId() {
        return appId;
    }

    public interface AdStatusListener {
        void onAdStatusFetched(boolean adsEnabled);
    }
}
