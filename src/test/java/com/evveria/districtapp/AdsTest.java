/*
 * Tests three ad controllers, AdController, AdmobControl and AppBrain_Control, against the ads
 * settings the test backend serves. Each test edits one network's entry under ads, triggers the
 * controller's fetch, and waits on a callback, a log line or a completion flag. It then checks
 * banner visibility, the stored on/off switch, or that show calls still run their continuation.
 * The controllers keep static state, so the helpers reset isAdCheckComplete by reflection before a
 * check, making a wait on that flag mean that this check has finished.
 */
package com.evveria.districtapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.startapp.sdk.ads.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends AppTest {

    /**
     * Replaces one network's entry under ads, or deletes it when json is null; the edit holds the
     * lock on the data object, as the other tests' edits do.
     */
    private static void setAds(String network, String json) {
        synchronized (backend.data()) {
            JsonElement value = json == null ? null : new JsonParser().parse(json);
            // Removing first means add never meets an existing key, and a null json leaves the
            // network absent.
            backend.data().getAsJsonObject("ads").remove(network);
            if (value != null) {
                backend.data().getAsJsonObject("ads").add(network, value);
            }
        }
    }

    /**
     * isAdCheckComplete is a static boolean on the control class; setting it back to false lets
     * waitFor tell this check's completion from an earlier one's.
     */
    private static void clearCheckComplete(Class<?> control) throws Exception {
        var field = control.getDeclaredField("isAdCheckComplete");
        field.setAccessible(true);
        field.setBoolean(null, false);
    }

    private static void checkAdmob(String json) throws Exception {
        setAds("admob", json);
        clearCheckComplete(AdmobControl.class);
        AdmobControl.checkForAds(context());
        waitFor(AdmobControl::isAdCheckComplete);
    }

    private static LinearLayout bannerContainer() {
        LinearLayout container = new LinearLayout(context());
        AdmobControl.loadBannerAd(context(), container);
        return container;
    }

    @Test
    public void startIoSwitchDrivesTheBannerAndSurvivesAResponseWithoutAppId() {
        List<String> fetched = new ArrayList<>();
        Banner banner = new Banner(context());
        setAds("startio", "{\"ad_status\":\"ads_on\",\"app_id\":\"io-1\"}");
        AdController.fetchAdSettings(context(), (on, id) -> fetched.add(on + " " + id));
        waitFor(() -> fetched.size() == 1);
        assertEquals("true io-1", fetched.get(0));
        AdController.controlBannerAd(context(), banner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        setAds("startio", "{\"ad_status\":\"ads_off\"}");
        AdController.fetchAdSettings(context(), (on, id) -> fetched.add(on + " " + id));
        // With app_id missing, the controller logs a JSON error and makes no callback, so the wait
        // is on that log line; the earlier switch stays on and the banner stays visible.
        waitFor(() -> ShadowLog.getLogsForTag("AdController").stream().anyMatch(l -> l.msg.contains("JSON")));
        assertEquals(1, fetched.size());
        AdController.controlBannerAd(context(), banner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        setAds("startio", "{\"ad_status\":\"ads_off\",\"app_id\":\"io-2\"}");
        AdController.fetchAdSettings(context(), (on, id) -> fetched.add(on + " " + id));
        waitFor(() -> fetched.size() == 2);
        assertEquals("false io-2", fetched.get(1));
        AdController.controlBannerAd(context(), banner);
        assertEquals(View.GONE, banner.getVisibility());

        // With ads off, both show calls run their continuation straight away, so the counter reads
        // 2 right after them.
        int[] done = {0};
        AdController.showRewardedAd(context(), () -> done[0]++);
        AdController.showInterstitialAd(context(), () -> done[0]++);
        assertEquals(2, done[0]);
    }

    @Test
    public void admobCheckCompletesOnEveryOutcomeAndKeepsSettingsOnAnEmptyArray() throws Exception {
        checkAdmob("[{\"ad_status\":\"ads_on\",\"banner_ad_id\":\"b\",\"native_ad_id\":\"n\","
                + "\"interstitial_ad_id\":\"i\",\"app_id\":\"a\",\"rewarded_ad_id\":\"r\"}]");
        LinearLayout container = bannerContainer();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);

        // An empty array and a missing entry both finish the check without changing the switch
        // that the first response turned on.
        checkAdmob("[]");
        assertTrue(AdmobControl.shouldShowAds());
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());
        checkAdmob(null);
        assertTrue(AdmobControl.shouldShowAds());

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdmobControl.loadInterstitialAd(activity);
        AdmobControl.loadRewardedAd(activity);
        // No ad fills here, so the rewarded load logs a no-fill line that names the rewarded id r.
        assertTrue(ShadowLog.getLogsForTag("AdManager").stream().anyMatch(l -> l.msg.contains("No fill for r:")));
        int[] done = {0};
        // With nothing loaded, each show call goes straight to its continuation.
        AdmobControl.showInterstitialAd(activity, () -> done[0]++);
        AdmobControl.showRewardedAd(activity, () -> done[0]++);
        assertEquals(2, done[0]);
        // A rewarded ad that loaded but then fails to show still lets the caller go on.
        var loaded = AdmobControl.class.getDeclaredField("rewardedAd");
        loaded.setAccessible(true);
        loaded.set(null, new RewardedAd());
        AdmobControl.showRewardedAd(activity, () -> done[0]++);
        assertEquals(3, done[0]);

        // ads_off hides the banner container and adds no AdView to it.
        checkAdmob("[{\"ad_status\":\"ads_off\",\"banner_ad_id\":\"b\",\"native_ad_id\":\"n\","
                + "\"interstitial_ad_id\":\"i\",\"app_id\":\"\"}]");
        container = bannerContainer();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void appBrainReportsFalseOnAPartialResponseOrErrorButKeepsTheStoredSwitch() throws Exception {
        List<Boolean> fetched = new ArrayList<>();
        String ids = "\"banner_ad_id\":\"b\",\"native_ad_id\":\"n\",\"interstitial_ad_id\":\"i\"";
        setAds("appbrain", "{\"ad_status\":\"ads_on\"," + ids + ",\"app_id\":\"a\"}");
        AppBrain_Control.fetchAdSettings(context(), fetched::add);
        waitFor(() -> fetched.size() == 1);
        assertEquals(List.of(true), fetched);
        assertTrue(AppBrain_Control.areAdsEnabled());

        // Without app_id the callback gets false, yet areAdsEnabled still reports the earlier
        // true.
        setAds("appbrain", "{\"ad_status\":\"ads_on\"," + ids + "}");
        AppBrain_Control.fetchAdSettings(context(), fetched::add);
        waitFor(() -> fetched.size() == 2);
        assertFalse(fetched.get(1));
        assertTrue(AppBrain_Control.areAdsEnabled());

        setAds("appbrain", null);
        clearCheckComplete(AppBrain_Control.class);
        // The callback value is or-ed with the completion flag, so the recorded false also shows
        // that the flag was still false when the callback ran, i.e. the callback came before the
        // check was marked complete.
        AppBrain_Control.fetchAdSettings(context(), on -> fetched.add(on || AppBrain_Control.isAdCheckComplete()));
        waitFor(AppBrain_Control::isAdCheckComplete);
        assertEquals(List.of(true, false, false), fetched);

        // Only a complete response with ads_off turns the stored switch off.
        setAds("appbrain", "{\"ad_status\":\"ads_off\"," + ids + ",\"app_id\":\"a\"}");
        AppBrain_Control.fetchAdSettings(context(), fetched::add);
        waitFor(() -> fetched.size() == 4);
        assertFalse(fetched.get(3));
        assertFalse(AppBrain_Control.areAdsEnabled());
    }
}
