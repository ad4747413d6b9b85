/*
 * Downloads privacy_policy.html from the app's base URL with Volley and shows it in a TextView as
 * styled text with tappable links; a failed request only shows a short toast.
 */
package com.evveria.districtapp;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private TextView privacyPolicyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        privacyPolicyTextView = findViewById(R.id.privacyPolicyTextView);
        loadPrivacyPolicy();
    }

    private void loadPrivacyPolicy() {
        String url = MainActivity.BaseUrl + "privacy_policy.html";
        // A new queue is created for each load and serves only this one request.
        RequestQueue queue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    // Stopping the queue after either outcome ends its worker threads, since
                    // nothing else is ever added to it.
                    queue.stop();
                    // Set HTML content to TextView
                    privacyPolicyTextView.setText(Html.fromHtml(response, Html.FROM_HTML_MODE_COMPACT));
                    // Without LinkMovementMethod the links from Html.fromHtml would show as styled
                    // text but not respond to taps.
                    privacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
                },
                error -> {
                    queue.stop();
                    // Handle error
                    Toast.makeText(PrivacyPolicyActivity.this, "Failed to load Privacy Policy", Toast.LENGTH_SHORT).show();
                });

        queue.add(stringRequest);
    }
}
