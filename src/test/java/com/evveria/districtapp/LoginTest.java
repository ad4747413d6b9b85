/*
 * Tests the login flow against the backend's users. Pass_Changed leads back to Login_Page, and a
 * correct login stores the email in userData and opens MainActivity. Empty fields are refused with
 * field errors and no request, a wrong password shows a toast and stores nothing, and a user
 * created through ApiService.addUser can then log in.
 */
package com.evveria.districtapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void passChangedOkayOpensLogin() {
        Pass_Changed activity = Robolectric.buildActivity(Pass_Changed.class).setup().get();
        activity.findViewById(R.id.button).performClick();

        assertEquals("Login Now", ShadowToast.getTextOfLatestToast());
        assertEquals(Login_Page.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginSavesEmailAndOpensHome() {
        Login_Page activity = submit(USER, "demo1234");
        // The activity finishes only after a successful answer, so this wait marks the login as
        // done.
        waitFor(activity::isFinishing);

        assertEquals(USER, savedEmail());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        Login_Page activity = submit("", "demo1234");
        assertEquals("Enter your email", ((EditText) activity.findViewById(R.id.emailEditText)).getError().toString());
        activity = submit(USER, "");
        assertEquals("Enter your password", ((EditText) activity.findViewById(R.id.passwordEditText)).getError().toString());
        // Half a second of pumping the looper with still no toast shows that the empty-field
        // checks sent no request.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());

        activity = submit(USER, "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertNull(savedEmail());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addedUserCanLogIn() throws Exception {
        ApiService api = RetrofitClient.getRetrofitInstance().create(ApiService.class);
        // execute() runs the Retrofit call on this thread and returns the user sent back in the
        // response.
        user added = api.addUser(new user("Rahim", "rahim@example.com", "secret1")).execute().body();
        assertEquals("Rahim", added.getName());
        assertEquals("rahim@example.com", added.getEmail());

        Login_Page activity = submit("rahim@example.com", "secret1");
        waitFor(activity::isFinishing);
        assertEquals("rahim@example.com", savedEmail());
    }

    /**
     * Each call starts a fresh Login_Page, fills both fields and clicks login, returning before
     * any answer arrives.
     */
    private static Login_Page submit(String email, String password) {
        Login_Page activity = Robolectric.buildActivity(Login_Page.class).setup().get();
        ((EditText) activity.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    private static String savedEmail() {
        // Null means no login was saved.
        return context().getSharedPreferences("userData", Context.MODE_PRIVATE).getString("email", null);
    }
}
