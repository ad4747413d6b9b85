/*
 * Tests the place details screen, which is built from intent extras: its texts, the dialog from
 * the image pager, and the call and map icons. Each icon opens a confirm dialog and, on yes,
 * starts a dial or map intent. open first sets the AppBrain ad status in the backend data, then
 * waits for AppBrain_Control.fetchAdSettings to call back, so the setting is fetched before the
 * screen starts. confirm clicks an icon, requires its dialog to be showing, presses yes and
 * returns the next started intent.
 */
package com.evveria.districtapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PostDetailsTest extends AppTest {
    private static final String ADDRESS = "Mirboxtula, Chowhatta, Sylhet 3100";

    private static Post_Details_Page open(String number, String address, boolean appBrainAds) {
        JsonObject appBrain = backend.data().getAsJsonObject("ads").getAsJsonObject("appbrain");
        synchronized (backend.data()) {
            // Only the appbrain ad_status changes; the flag picks "ads_on" or "ads_off".
            appBrain.addProperty("ad_status", appBrainAds ? "ads_on" : "ads_off");
        }
        boolean[] fetched = {false};
        // The callback's argument is ignored; the flag only records that the fetch finished.
        AppBrain_Control.fetchAdSettings(context(), on -> fetched[0] = true);
        waitFor(() -> fetched[0]);
        Intent intent = new Intent(context(), Post_Details_Page.class)
                .putExtra("title", "Sylhet Women's Medical College Hospital")
                .putExtra("imageUrl", backend.baseUrl() + "images/hospital2.jpg")
                .putExtra("address", address)
                .putExtra("number", number)
                .putExtra("description_text", "Private hospital with <b>outpatient</b> services.<br>Open daily.");
        return Robolectric.buildActivity(Post_Details_Page.class, intent).setup().get();
    }

    private static String text(Post_Details_Page page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static Intent confirm(Post_Details_Page page, int icon) {
        page.findViewById(icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_yes).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void detailsShowTheTextsAndCallDialsAfterTheAds() {
        Post_Details_Page page = open("01711000002", ADDRESS, true);
        assertEquals("Sylhet Women's Medical College Hospital", text(page, R.id.location));
        assertEquals(ADDRESS, text(page, R.id.location_address));
        assertEquals("01711000002", text(page, R.id.mobile_number));
        // The description is rendered as HTML: the bold tags vanish and the line break becomes a
        // newline.
        assertEquals("Private hospital with outpatient services.\nOpen daily.", text(page, R.id.description_text));

        page.findViewById(R.id.viewPager).performClick();
        // Clicking the image pager opens an alert dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        Intent dial = confirm(page, R.id.call_icon);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01711000002", dial.getDataString());
    }

    @Test
    public void mapOpensTheMapsAppOrElseWebMaps() {
        Post_Details_Page page = open("01711000002", ADDRESS, false);
        Intent web = confirm(page, R.id.location_icon);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // With no app able to handle the geo intent, the URL-encoded address goes into a web maps
        // search URL.
        assertEquals("https://www.google.com/maps/search/?api=1&query=" + Uri.encode(ADDRESS), web.getDataString());

        Intent maps = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(ADDRESS)))
                .setPackage("com.google.android.apps.maps");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.google.android.apps.maps";
        app.activityInfo.name = "com.google.android.maps.MapsActivity";
        // Registering a resolver for the geo intent aimed at the maps package makes it resolvable,
        // so the same click now opens that app with the geo URI.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(maps, app);
        Intent opened = confirm(page, R.id.location_icon);
        assertEquals("com.google.android.apps.maps", opened.getPackage());
        assertEquals(maps.getData(), opened.getData());
    }

    @Test
    public void emptyPhoneOrAddressShowsNoDialog() {
        Post_Details_Page page = open("", "", false);
        page.findViewById(R.id.call_icon).performClick();
        page.findViewById(R.id.location_icon).performClick();
        // An empty number and address make both icons do nothing, with no dialog and no launch.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
