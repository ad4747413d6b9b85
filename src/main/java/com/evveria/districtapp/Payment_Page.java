/*
 * Loads a bKash payment page in a WebView and, once navigation reaches a page whose URL contains
 * the shop address, has PaymentUtil execute the payment for the passed paymentID and token. On
 * success it builds an order from the intent extras and posts it, together with the cart's
 * products, to the server as two independent OkHttp requests. The static helpers submitOrder,
 * cartProducts and sendOrderToServer take the activity as a parameter and share one client, so
 * other pages reuse them. Server results are reported only through toasts posted back to the UI
 * thread.
 */
package com.evveria.districtapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment_Page extends AppCompatActivity {
    private WebView webView;
    private String bkashURL;
    private String paymentID;
    private String token;
    private String customerName;
    private String customerNumber;
    private String customerAddress;
    /**
     * Numeric extras fall back to 0 when the intent lacks them, so a missing total is posted to
     * the server as 0.0 rather than failing.
     */
    private double totalItemPrice;
    private double deliveryPrice;
    private String orderSubmissionUrl;
    private String orderId;
    private String dateTime;
    private double totalAmount;
    private String paymentMethod;
    private String customerEmail;
    /**
     * One static client for every caller, so all order and product requests share its connection
     * pool and dispatcher.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Content type for both POST bodies, which are JSON text built from org.json objects.
     */
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);

        webView = findViewById(R.id.webView);
        // JavaScript and DOM storage are turned on for the payment page loaded into this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        Intent intent = getIntent();
        bkashURL = intent.getStringExtra("bkashURL");
        paymentID = intent.getStringExtra("paymentID");
        token = intent.getStringExtra("token");
        customerName = intent.getStringExtra("customerName");
        customerNumber = intent.getStringExtra("customerNumber");
        customerAddress = intent.getStringExtra("customerAddress");
        totalItemPrice = intent.getDoubleExtra("totalItemPrice", 0);
        deliveryPrice = intent.getDoubleExtra("deliveryPrice", 0);
        orderSubmissionUrl = intent.getStringExtra("orderSubmissionUrl");
        orderId = intent.getStringExtra("orderId");
        dateTime = intent.getStringExtra("dateTime");
        totalAmount = intent.getDoubleExtra("totalAmount", 0);
        paymentMethod = intent.getStringExtra("paymentMethod");
        customerEmail = intent.getStringExtra("customerEmail");

        Log.d("Payment Page", "bkashURL: " + bkashURL);
        Log.d("Payment Page", "paymentID: " + paymentID);
        Log.d("Payment Page", "customerName: " + customerName);
        Log.d("Payment Page", "customerNumber: " + customerNumber);
        Log.d("Payment Page", "customerAddress: " + customerAddress);
        Log.d("Payment Page", "totalItemPrice: " + totalItemPrice);
        Log.d("Payment Page", "deliveryPrice: " + deliveryPrice);
        Log.d("Payment Page", "orderSubmissionUrl: " + orderSubmissionUrl);
        Log.d("Payment Page", "orderId: " + orderId);
        Log.d("Payment Page", "dateTime: " + dateTime);
        Log.d("Payment Page", "totalAmount: " + totalAmount);
        Log.d("Payment Page", "paymentMethod: " + paymentMethod);
        Log.d("Payment Page", "customerEmail: " + customerEmail);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished page whose URL contains the shop address, so a reload of
                // that page calls executePayment again; without a paymentID or token nothing is
                // executed.
                if (url.contains("https://shop.example") && paymentID != null && token != null) {
                    try {
                        PaymentUtil.executePayment(Payment_Page.this, paymentID, token, new PaymentUtil.PaymentCallback() {
                            @Override
                            public void onPaymentSuccess() {
                                // confirmOrder only queues network calls, so finishing the
                                // activity right after does not wait for the server; later toasts
                                // use the activity passed to the helpers.
                                confirmOrder();
                                showToastAndFinish("Payment successful");
                            }

                            @Override
                            public void onPaymentFailed() {
                                showToastAndFinish("Payment failed");
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation, including redirects back from the payment site, is loaded in
                // this same WebView, and returning true tells it the host handled the URL, which
                // keeps the onPageFinished check in play.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        webView.loadUrl(bkashURL);
    }

    public void confirmOrder() {
        // Field values come straight from the intent; a null String extra makes put drop that key,
        // so the server sees it missing rather than null.
        JSONObject orderDetails = new JSONObject();
        try {
            orderDetails.put("order_id", orderId);
            orderDetails.put("order_date_time", dateTime);
            orderDetails.put("customer_name", customerName);
            orderDetails.put("customer_email", customerEmail);
            orderDetails.put("customer_number", customerNumber);
            orderDetails.put("customer_address", customerAddress);
            orderDetails.put("sub_total_amount", totalItemPrice);
            orderDetails.put("delivery_charge", deliveryPrice);
            orderDetails.put("total_amount", totalAmount);
            orderDetails.put("payment_method", paymentMethod);

            // If orderId was missing, order_id is absent, submitOrder's getString throws, the
            // catch below prints it, and neither request is sent.
            submitOrder(this, orderDetails);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a paid order and the cart's products to the server; the cart is cleared once the
     * server accepts the order. UddoktaPay_Page submits its orders through here too.
     */
    static void submitOrder(Activity activity, JSONObject orderDetails) throws JSONException {
        // Both keys must be present: getString and getDouble throw JSONException for a missing
        // key, before any request is queued.
        String orderId = orderDetails.getString("order_id");
        double totalAmount = orderDetails.getDouble("total_amount");
        // Send order details to the server
        sendOrderToServer(activity, orderDetails);

        // Send products details to the server
        sendProductsToServer(activity, cartProducts(activity, orderId, totalAmount));
    }

    /**
     * The cart's products as the server takes them, each tagged with the order. Checkout_Page's
     * cash-on-delivery orders send the same list.
     */
    static JSONArray cartProducts(Context context, String orderId, double totalAmount) {
        // The array is built synchronously from the stored cart, so it reflects the cart at call
        // time, before the order response clears it.
        JSONArray productsArray = new JSONArray();
        List<CartItem> cartItems = Utils.getCartItems(context);
        // An empty cart yields an empty array, which is still posted as "[]".
        for (CartItem item : cartItems) {
            JSONObject productDetails = new JSONObject();
            try {
                productDetails.put("order_id", orderId);
                productDetails.put("product_name", item.getTitle());
                productDetails.put("product_size", item.getSize());
                productDetails.put("product_image", item.getImageUrl());
                productDetails.put("product_price", item.getTotalPrice());
                productDetails.put("product_quantity", item.getQuantity());
                // Every product carries the whole order's total, not its own share: with a cart of
                // two items and totalAmount 550, both objects get order_amount 550, while
                // product_price holds each item's own total price.
                productDetails.put("order_amount", totalAmount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            productsArray.put(productDetails);
        }

        return productsArray;
    }

    private static void sendProductsToServer(Activity activity, JSONArray productsArray) {
        // The array is serialised once here; later cart changes do not affect the queued body.
        RequestBody body = RequestBody.create(JSON, productsArray.toString());
        Request request = new Request.Builder()
                .url(Checkout_Page.PRODUCTS_SUBMISSION_URL)
                .post(body)
                .build();

        // enqueue runs the request on OkHttp's background threads, so each toast is posted back
        // with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Failed to submit products", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is never read, so the response is closed first; isSuccessful reads only
                // the status code and is still valid afterwards.
                response.close();
                if (response.isSuccessful()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Products submitted successfully", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Failed to submit products", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


    public static void sendOrderToServer(Activity activity, JSONObject orderDetails) {
        Log.d("OrderDetails", orderDetails.toString());
        RequestBody body = RequestBody.create(JSON, orderDetails.toString());
        Request request = new Request.Builder()
                .url(Checkout_Page.ORDER_SUBMISSION_URL)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Order Submission", "Failed to send order to server", e);
                activity.runOnUiThread(() -> Toast.makeText(activity, "Failed to submit order", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for logging before the
                // status is checked.
                String responseBody = response.body().string(); // Get the response body as a string
                Log.d("Server Response", responseBody); // Log the response body

                if (response.isSuccessful()) {
                    Log.i("Order Submission", "Order submitted successfully");
                    // The cart is cleared only on a 2xx response, here on the OkHttp callback
                    // thread, so a failed or rejected order leaves the cart intact for another
                    // attempt.
                    Utils.clearCartItems(activity);
                    activity.runOnUiThread(() -> Toast.makeText(activity, "Order submitted successfully", Toast.LENGTH_SHORT).show());
                } else {
                    Log.e("Order Submission", "Server error: " + response.message());
                    activity.runOnUiThread(() -> Toast.makeText(activity, "Server error", Toast.LENGTH_SHORT).show());
                }
            }
        });
    }


    private void showToastAndFinish(String message) {
        // Posting to the UI thread lets this be called from payment callbacks on any thread; the
        // toast is shown before finish closes the page.
        runOnUiThread(() -> {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
