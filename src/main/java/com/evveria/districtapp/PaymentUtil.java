/*
 * Posts the paymentID to the bKash endpoint's "execute" path with the caller's token and the app
 * key from Checkout_Page, and reports the outcome through PaymentCallback.
 */
package com.evveria.districtapp;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * bKash "execute" for a created payment. The callback runs on OkHttp's thread.
 */
public class PaymentUtil {
    /**
     * One shared client for every call, so OkHttp can reuse its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface PaymentCallback {
        void onPaymentSuccess();

        void onPaymentFailed();
    }

    /**
     * Success only when bKash answers "transactionStatus":"Completed"; any other answer or a
     * network failure is a failure.
     */
    public static void executePayment(Context context, String paymentID, String token, PaymentCallback callback) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("paymentID", paymentID);

        // "execute" is appended to BKASH_URL as is, and the token goes into Authorization
        // unchanged, with no prefix added.
        Request request = new Request.Builder()
                .url(Checkout_Page.BKASH_URL + "execute")
                .post(RequestBody.create(Checkout_Page.JSON, json.toString()))
                .addHeader("Authorization", token)
                .addHeader("X-App-Key", Checkout_Page.APP_KEY)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("PaymentUtil", "Execute failed", e);
                callback.onPaymentFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as text; the HTTP status code itself is never checked, only
                // the JSON inside.
                String body = response.body().string();
                try {
                    // optString gives "" for a missing key, so a reply without transactionStatus
                    // counts as failed, as does any value besides exactly "Completed".
                    if ("Completed".equals(new JSONObject(body).optString("transactionStatus"))) {
                        callback.onPaymentSuccess();
                        return;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is logged, then falls through to the failure call
                    // below.
                    Log.e("PaymentUtil", "Bad execute response: " + body, e);
                }
                callback.onPaymentFailed();
            }
        });
    }
}
