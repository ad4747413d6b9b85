/*
 * Tests the contact page and the privacy policy page against the backend's contact and
 * privacy_html data. Loaded contact rows start the email, messaging and social-page intents. An
 * empty or missing value makes a click show a not-available toast instead. The policy HTML is
 * shown as formatted text with clickable links, or a failure toast appears when it can't be
 * loaded.
 */
package com.evveria.districtapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ContactPrivacyTest extends AppTest {

    @Test
    public void contactRowsOpenEmailWhatsAppAndFacebook() {
        Contact_Page page = Robolectric.buildActivity(Contact_Page.class).setup().get();
        // open() keeps clicking until an intent appears, since a row starts nothing until the
        // contact info has loaded.
        Intent email = open(page, R.id.email_layout);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:info@sylhet-district.example", email.getDataString());
        assertEquals("https://wa.me/8801711000000", open(page, R.id.whatsApp_layout).getDataString());
        assertEquals("https://facebook.com/sylhetdistrictapp", open(page, R.id.facebook_layout).getDataString());

        synchronized (backend.data()) {
            // An empty number counts as unavailable even though the rest of the contact info
            // loaded.
            backend.data().getAsJsonObject("contact").addProperty("whatsapp", "");
        }
        Contact_Page emptyNumber = Robolectric.buildActivity(Contact_Page.class).setup().get();
        // Opening the email row first waits for the load to finish, so the next click meets the
        // empty number rather than a page still loading.
        open(emptyNumber, R.id.email_layout);
        emptyNumber.findViewById(R.id.whatsApp_layout).performClick();
        assertEquals("WhatsApp number is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactFailureLeavesRowsUnavailable() {
        synchronized (backend.data()) {
            backend.data().remove("contact");
        }
        Contact_Page page = Robolectric.buildActivity(Contact_Page.class).setup().get();
        waitFor(() -> "Failed to fetch contact info".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.email_layout).performClick();
        assertEquals("Email address is not available", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.facebook_layout).performClick();
        assertEquals("Facebook URL is not available", ShadowToast.getTextOfLatestToast());
        // None of the clicks after the failed load started an activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyShowsFormattedHtmlWithLinks() {
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        TextView text = page.findViewById(R.id.privacyPolicyTextView);
        waitFor(() -> text.length() > 0);

        String shown = text.getText().toString();
        assertTrue(shown.contains("This app stores your name, email and order details"));
        // The raw paragraph tags are gone, so the HTML was parsed rather than shown as text.
        assertFalse(shown.contains("<p>"));
        assertEquals("https://example.com/privacy", text.getUrls()[0].getURL());
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void privacyPolicyFailureShowsToast() {
        synchronized (backend.data()) {
            backend.data().remove("privacy_html");
        }
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        waitFor(() -> "Failed to load Privacy Policy".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicks and checks again on each waitFor round, returning the first intent that gets started.
     */
    private static Intent open(Contact_Page page, int row) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            page.findViewById(row).performClick();
            next[0] = shadowOf(page).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }
}
