/*
 * Runs a payment as a chain of network steps, each started from the previous step's callback. A
 * GET of the backend's payment settings fills apiUrl and apiKey. A POST to the gateway's checkout
 * then creates a charge whose payment page is shown in the WebView. When a page finishes on the
 * redirect address, a second POST verifies the invoice. post() reads apiUrl and apiKey, so it can
 * only run after the settings have loaded, and paymentHandled lets only the first redirect or
 * cancel page end the flow.
 */
package com.evveria.districtapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an order through UddoktaPay: reads the gateway's address and API key from the backend's
 * payment settings, creates a charge, shows its payment page and verifies the invoice when the page
 * returns to the redirect address. A paid order from the checkout is submitted as Payment_Page does.
 */
public class UddoktaPay_Page extends AppCompatActivity {
    private static final String TAG = "UddoktaPay_Page";
    /**
     * Sent to the gateway as redirect_url and matched by prefix in onPageFinished, so a landing
     * address that carries a query such as ?invoice_id=... still counts as the success return.
     */
    private static final String REDIRECT_URL = "https://shop.example/uddoktapay/success";
    /**
     * Sent as cancel_url; a finished page starting with it ends the flow as a failure without any
     * verify call.
     */
    private static final String CANCEL_URL = "https://shop.example/uddoktapay/cancel";

    private WebView webView;
    /**
     * One client serves both gateway POSTs; its callbacks run on OkHttp's background threads,
     * which is why their results reach the screen through runOnUiThread.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Both are filled from the settings response before createCharge runs; post() joins apiUrl
     * directly with a relative path such as api/checkout-v2, so apiUrl must end with a slash for
     * the join to form the intended address.
     */
    private String apiUrl;
    private String apiKey;
    /**
     * Set on the first redirect or cancel page, so verification or the failure toast happens once
     * even if onPageFinished fires again.
     */
    private boolean paymentHandled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uddokta_pay_page);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (paymentHandled) {
                    return;
                }
                // The check runs when a page has finished loading; the invoice_id query parameter,
                // or null if the address has none, goes to verifyPayment.
                if (url.startsWith(REDIRECT_URL)) {
                    paymentHandled = true;
                    verifyPayment(Uri.parse(url).getQueryParameter("invoice_id"));
                } else if (url.startsWith(CANCEL_URL)) {
                    paymentHandled = true;
                    showToastAndFinish("Payment failed");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link loads in this same WebView rather than in another app, so the
                // gateway's redirect and cancel pages also reach onPageFinished.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        // Starts the chain; the WebView stays empty until the charge answer supplies a
        // payment_url.
        loadPaymentSettings();
    }

    private void loadPaymentSettings() {
        String url = MainActivity.BaseUrl + "payment_setting/get_payment_info.php";
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    // Each settings load builds its own Volley queue, stopped as soon as its
                    // single request answers.
                    queue.stop();
                    try {
                        apiUrl = response.getString("uddoktapay_url");
                        apiKey = response.getString("uddoktapay_api_key");
                        // A missing key throws JSONException before createCharge is reached, so no
                        // charge is made with partial settings.
                        createCharge();
                    } catch (JSONException e) {
                        Log.e(TAG, "JSON parsing error", e);
                        showToastAndFinish("Payment failed");
                    }
                },
                error -> {
                    queue.stop();
                    showToastAndFinish("Payment failed");
                });
        queue.add(request);
    }

    /**
     * Builds the charge body from the launching intent's extras: the order id rides inside
     * metadata, and the amount is sent as the totalAmount string just as it was passed in.
     */
    private void createCharge() throws JSONException {
        Intent intent = getIntent();
        JSONObject metadata = new JSONObject();
        metadata.put("order_id", intent.getStringExtra("orderId"));

        JSONObject json = new JSONObject();
        json.put("full_name", intent.getStringExtra("customerName"));
        json.put("email", intent.getStringExtra("customerEmail"));
        json.put("amount", intent.getStringExtra("totalAmount"));
        json.put("metadata", metadata);
        json.put("redirect_url", REDIRECT_URL);
        json.put("cancel_url", CANCEL_URL);

        // A true status with a payment_url loads that page on the UI thread; a false status, a
        // missing payment_url or an unparsable body falls through to the failure toast.
        post("api/checkout-v2", json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastAndFinish("Payment failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject answer = new JSONObject(response.body().string());
                    if (answer.optBoolean("status")) {
                        String paymentUrl = answer.getString("payment_url");
                        runOnUiThread(() -> webView.loadUrl(paymentUrl));
                        return;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Bad checkout response", e);
                }
                showToastAndFinish("Payment failed");
            }
        });
    }

    /**
     * Posts the invoice id back to the gateway; only a status of exactly COMPLETED counts as paid,
     * and any other status or an unparsable body ends as a failure.
     */
    private void verifyPayment(String invoiceId) {
        JSONObject json = new JSONObject();
        try {
            json.put("invoice_id", invoiceId);
        } catch (JSONException e) {
            showToastAndFinish("Payment failed");
            return;
        }

        post("api/verify-payment", json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToastAndFinish("Payment failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if ("COMPLETED".equals(new JSONObject(response.body().string()).optString("status"))) {
                        // Only orders launched from the checkout are submitted here; payments from
                        // other sources just get the success toast. confirmOrder runs on the
                        // callback thread before the activity finishes.
                        if ("checkout_page".equals(getIntent().getStringExtra("source_page"))) {
                            confirmOrder();
                        }
                        showToastAndFinish("Payment successful");
                        return;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Bad verify response", e);
                }
                showToastAndFinish("Payment failed");
            }
        });
    }

    /**
     * Rebuilds the order from the extras the checkout passed in and hands it to
     * Payment_Page.submitOrder. The two price extras are doubles that default to 0, while
     * totalAmount arrives as a string and is parsed, e.g. "450.50" becomes 450.5.
     */
    private void confirmOrder() throws JSONException {
        Intent intent = getIntent();
        JSONObject orderDetails = new JSONObject();
        orderDetails.put("order_id", intent.getStringExtra("orderId"));
        orderDetails.put("order_date_time", intent.getStringExtra("dateTime"));
        orderDetails.put("customer_name", intent.getStringExtra("customerName"));
        orderDetails.put("customer_email", intent.getStringExtra("customerEmail"));
        orderDetails.put("customer_number", intent.getStringExtra("customerNumber"));
        orderDetails.put("customer_address", intent.getStringExtra("customerAddress"));
        orderDetails.put("sub_total_amount", intent.getDoubleExtra("totalItemPrice", 0));
        orderDetails.put("delivery_charge", intent.getDoubleExtra("deliveryPrice", 0));
        orderDetails.put("total_amount", Double.parseDouble(intent.getStringExtra("totalAmount")));
        orderDetails.put("payment_method", intent.getStringExtra("paymentMethod"));
        Payment_Page.submitOrder(this, orderDetails);
    }

    /**
     * Sends the JSON body to apiUrl plus path with the API key in the gateway's key header and
     * enqueues the call, so the callback runs later on an OkHttp thread.
     */
    private void post(String path, JSONObject json, Callback callback) {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(apiUrl + path)
                .post(RequestBody.create(Payment_Page.JSON, json.toString()))
                .addHeader("RT-UDDOKTAPAY-API-KEY", apiKey)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Posts to the UI thread because its callers include OkHttp callbacks, which run off the main
     * thread; the toast is shown first, then the activity closes.
     */
    private void showToastAndFinish(String message) {
        runOnUiThread(() -> {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
