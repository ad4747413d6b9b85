/*
 * Shows a contact screen whose three rows open email, WhatsApp or Facebook, using values fetched
 * from the server. onCreate binds the rows, starts one GET through loadContactInfo and attaches
 * the click handlers. The response callback fills the email, facebook and whatsApp fields, which
 * the open methods read when a row is tapped. Until a successful response arrives, or if it fails,
 * the fields stay null, and a tap only shows a toast saying the value is not available.
 */
package com.evveria.districtapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class Contact_Page extends AppCompatActivity {
    private static final String TAG = "Contact_Page";

    private LinearLayout email_layout;
    private LinearLayout whatsApp_layout;
    private LinearLayout facebook_layout;

    /**
     * These stay null until a successful response sets them; optString stores an empty string for
     * a missing key, and the open methods treat that the same as null.
     */
    private String email;
    private String facebook;
    private String whatsApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_page);

        email_layout = findViewById(R.id.email_layout);
        whatsApp_layout = findViewById(R.id.whatsApp_layout);
        facebook_layout = findViewById(R.id.facebook_layout);

        // The request is asynchronous, so the listeners below are attached before the fields are
        // filled, and a tap in that window shows the not-available toast.
        loadContactInfo();

        email_layout.setOnClickListener(v -> openEmailApp());
        whatsApp_layout.setOnClickListener(v -> openWhatsApp());
        facebook_layout.setOnClickListener(v -> openFacebook());
    }

    private void loadContactInfo() {
        // A new queue is made for each call, and both callbacks stop it once the single request
        // has finished, whether it succeeded or failed.
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = MainActivity.BaseUrl + "get_contact_info.php";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    queue.stop();
                    try {
                        // getString throws if status, or message in the else branch, is missing;
                        // the catch below then only logs it and shows no toast.
                        if (response.getString("status").equals("success")) {
                            JSONObject data = response.getJSONObject("data");
                            email = data.optString("email");
                            facebook = data.optString("facebook");
                            whatsApp = data.optString("whatsapp");

                            Log.d(TAG, "Email: " + email);
                            Log.d(TAG, "Facebook: " + facebook);
                            Log.d(TAG, "WhatsApp: " + whatsApp);

                        } else {
                            Log.e(TAG, "Failed to fetch contact info: " + response.getString("message"));
                            Toast.makeText(Contact_Page.this, "Failed to fetch contact info", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error parsing JSON response", e);
                    }
                },
                error -> {
                    queue.stop();
                    Log.e(TAG, "Error fetching contact info", error);
                }) ;

        queue.add(jsonObjectRequest);
    }

    private void openEmailApp() {
        if (email != null && !email.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + email));
            startActivity(intent);
        } else {
            Toast.makeText(this, "Email address is not available", Toast.LENGTH_SHORT).show();
        }
    }

    private void openWhatsApp() {
        if (whatsApp != null && !whatsApp.isEmpty()) {
            String whatsappUrl = "https://wa.me/" + whatsApp;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(whatsappUrl));
            startActivity(intent);
        } else {
            Toast.makeText(this, "WhatsApp number is not available", Toast.LENGTH_SHORT).show();
        }
    }

    private void openFacebook() {
        if (facebook != null && !facebook.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Unlike WhatsApp, where only the number is stored, the facebook value is used as the
            // whole URI.
            intent.setData(Uri.parse(facebook));
            startActivity(intent);
        } else {
            Toast.makeText(this, "Facebook URL is not available", Toast.LENGTH_SHORT).show();
        }
    }
}
