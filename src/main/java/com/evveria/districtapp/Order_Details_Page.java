/*
 * Shows one order's details passed in through Intent extras, then fills a product list from the
 * server and lets a pending order be canceled. onCreate binds the views, writes the extras into
 * them and picks the Cancel or Track button from the status. It then calls fetchOrderProducts to
 * load the rows into the adapter. cancelOrder posts the order id and, on success, rewrites the
 * shared orderStatus field and recolors it through updateOrderStatusColor. Both network calls
 * complete on OkHttp's background thread, so every view change is posted back with runOnUiThread.
 */
package com.evveria.districtapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Order_Details_Page extends AppCompatActivity {

    /**
     * Log tag shared by both network callbacks.
     */
    private static final String TAG = "Order_Details_Page";

    private TextView orderNumberTextView;
    private TextView orderDateTextView;
    private TextView orderStatusTextView;
    private TextView customerNameTextView;
    private TextView customerNumberTextView;
    private TextView customerAddressTextView;
    private TextView subTotalTextView;
    private TextView shippingFeeAmountTextView;
    private TextView totalAmountTextView;
    private TextView paymentPlatform;
    private TextView customerEmailTextView;
    private TextView paymentStatusTextView;
    private ImageView backArrow;
    private Button cancelOrderButton; // Cancel Order button
    private Button trackOrderButton;
    private RecyclerView productsRecyclerView;

    private List<ItemObject> itemList;
    private ItemAdapter itemAdapter;

    /**
     * Set from the extras in onCreate; the Track button's listener and cancelOrder read these
     * fields later, at click or request time.
     */
    private String orderId;
    /**
     * Holds the status as shown on screen; a successful cancel overwrites it with "Canceled".
     */
    private String orderStatus;
    private String orderdateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_page);

        // Initialize views
        orderNumberTextView = findViewById(R.id.orderNumberTextView);
        orderDateTextView = findViewById(R.id.orderDateTextView);
        orderStatusTextView = findViewById(R.id.orderStatusTextView);
        customerNameTextView = findViewById(R.id.customerNameTextView);
        customerNumberTextView = findViewById(R.id.customerNumberTextView);
        customerAddressTextView = findViewById(R.id.customerAddressTextView);
        subTotalTextView = findViewById(R.id.subTotalAmountTextView);
        shippingFeeAmountTextView = findViewById(R.id.shippingFeeAmountTextView);
        totalAmountTextView = findViewById(R.id.totalAmountTextView);
        paymentPlatform = findViewById(R.id.paymentPlatform);
        customerEmailTextView = findViewById(R.id.customerEmailTextView);
        paymentStatusTextView = findViewById(R.id.paymentStatus);
        backArrow = findViewById(R.id.backArrow);
        cancelOrderButton = findViewById(R.id.cancelOrderButton); // Initialize Cancel Order button
        productsRecyclerView = findViewById(R.id.product_recycler_view);
        trackOrderButton = findViewById(R.id.trackOrderButton);

        // Both buttons start hidden, so when the Intent carries no extras neither is ever shown.
        cancelOrderButton.setVisibility(View.GONE);

        trackOrderButton.setVisibility(View.GONE);

        // Set click listener for back arrow
        backArrow.setOnClickListener(v -> finish());


        // Initialize RecyclerView adapter
        itemList = new ArrayList<>();
        // The adapter keeps this same list object; fetchOrderProducts refills it in place rather
        // than assigning a new one.
        itemAdapter = new ItemAdapter(this, itemList);
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productsRecyclerView.setAdapter(itemAdapter);

        // Fetch and set data from Intent extras
        Bundle extras = getIntent().getExtras();
        // Without extras no view is filled and no products are fetched, so the screen stays as the
        // layout defines it.
        if (extras != null) {
            orderId = extras.getString("order_id");
            orderStatus = extras.getString("order_status");
            orderdateTime = extras.getString("order_date_time");
            // A missing order_id becomes "Order#null" through string concatenation; the amount
            // lines below behave the same way, for example "৳null".
            orderNumberTextView.setText("Order#" + orderId);
            orderDateTextView.setText(extras.getString("order_date_time"));
            orderStatusTextView.setText(orderStatus);
            customerNameTextView.setText(extras.getString("customer_name"));
            customerNumberTextView.setText(extras.getString("customer_number"));
            customerAddressTextView.setText(extras.getString("customer_address"));
            subTotalTextView.setText("৳" + extras.getString("sub_total_amount"));
            shippingFeeAmountTextView.setText("৳" + extras.getString("delivery_charge"));
            totalAmountTextView.setText("৳" + extras.getString("total_amount"));
            paymentPlatform.setText(extras.getString("payment_method"));
            customerEmailTextView.setText(extras.getString("customer_email"));

            // Set payment status based on the condition
            if ("bKash".equals(extras.getString("payment_method"))) {
                paymentStatusTextView.setText("Paid");
            } else {
                paymentStatusTextView.setText("Unpaid");
            }

            // Called before the button choice so the status text is colored even for statuses the
            // switch does not list. The status must not be null, because a switch on a String
            // dereferences it.
            updateOrderStatusColor(orderStatus);

            // Set the initial visibility of the cancelOrderButton based on order status
            if ("Pending".equals(orderStatus)) {
                cancelOrderButton.setVisibility(View.VISIBLE);

            } else {
                cancelOrderButton.setVisibility(View.GONE);
                trackOrderButton.setVisibility(View.VISIBLE);
                // The lambda reads the fields when it is clicked, not when it is created, so it
                // forwards whatever orderStatus holds at that moment.
                trackOrderButton.setOnClickListener(v -> {
                    Intent intent = new Intent(Order_Details_Page.this, Order_Tracking.class);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("order_status", orderStatus);
                    intent.putExtra("order_date_time", orderdateTime);


                    startActivity(intent);
                });

            }

            // Fetch order products directly
            fetchOrderProducts(orderId);
        }

        // Set click listener for cancelOrderButton
        cancelOrderButton.setOnClickListener(v -> {
            // Handle cancel order button click
            cancelOrder();
        });


    }

    /**
     * Loads the order's product rows with a GET and replaces the list contents. A network failure,
     * a non-2xx code and a parse error each show their own toast and log entry, and in those cases
     * the list is left unchanged.
     */
    private void fetchOrderProducts(String orderId) {
        // A new client is built for each call, so no connection pool is shared with cancelOrder.
        OkHttpClient client = new OkHttpClient();
        // The id is appended to the query string without encoding; a null id is sent as the text
        // "null".
        String url = MainActivity.BaseUrl + "e-commerce/fetch_order_details.php?order_id=" + orderId;

        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns at once; the callbacks below run on a background thread, where views
        // must not be touched.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    Toast.makeText(Order_Details_Page.this, "Failed to fetch order products", Toast.LENGTH_SHORT).show();
                });
                Log.e(TAG, "Failed to fetch order products", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String responseData = response.body().string();
                        Log.d(TAG, "Server response: " + responseData);

                        // The body must be a top-level JSON array. An object or other text throws
                        // here and falls through to the parse-error branch.
                        JSONArray jsonArray = new JSONArray(responseData);
                        // The adapter holds itemList, so the rows are parsed into a new list and
                        // swapped in on the UI thread together with the notify.
                        List<ItemObject> items = new ArrayList<>();

                        // Each element needs all five keys. If any row lacks one, getString or
                        // getInt throws and the whole batch is dropped; no partial list is shown.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String productName = jsonObject.getString("product_name");
                            String productSize = jsonObject.getString("product_size");
                            String productImage = jsonObject.getString("product_image");
                            // getInt also accepts a numeric string, so "120" and 120 both give
                            // 120.
                            int productPrice = jsonObject.getInt("product_price");
                            int productQuantity = jsonObject.getInt("product_quantity");

                            ItemObject item = new ItemObject(productName, productSize, productImage, productPrice, productQuantity);
                            items.add(item);
                        }

                        // Clearing before addAll makes a refetch replace the rows instead of
                        // appending to them.
                        runOnUiThread(() -> {
                            itemList.clear();
                            itemList.addAll(items);
                            itemAdapter.notifyDataSetChanged();
                        });
                    } catch (Exception e) {
                        runOnUiThread(() -> {
                            Toast.makeText(Order_Details_Page.this, "Failed to parse order products", Toast.LENGTH_SHORT).show();
                        });
                        Log.e(TAG, "Failed to parse order products", e);
                    }
                } else {
                    runOnUiThread(() -> {
                        Toast.makeText(Order_Details_Page.this, "Failed to fetch order products: " + response.code(), Toast.LENGTH_SHORT).show();
                    });
                    Log.e(TAG, "Failed to fetch order products: " + response.code());
                }
            }
        });

    }


    /**
     * Sends a JSON POST with only the order id. On a 2xx reply it marks the screen as canceled
     * locally, without reading anything back from the server.
     */
    private void cancelOrder() {
        OkHttpClient client = new OkHttpClient();
        String url = MainActivity.BaseUrl + "e-commerce/cancel_order.php";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // JSONObject.quote escapes and wraps the id, so an id of 42 gives {"order_id":"42"} and a
        // null id is sent as the string "null".
        String json = "{\"order_id\":" + JSONObject.quote(String.valueOf(orderId)) + "}";
        RequestBody body = RequestBody.create(JSON, json);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    Toast.makeText(Order_Details_Page.this, "Failed to cancel order", Toast.LENGTH_SHORT).show();
                });
                Log.e(TAG, "Failed to cancel order", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any 2xx code counts as a cancel; the response body is not read, only closed.
                response.close();
                // isSuccessful reads only the status code, which the response keeps after close.
                if (response.isSuccessful()) {
                    runOnUiThread(() -> {
                        // The field is changed on the UI thread, the same thread that reads it in
                        // the Track listener and in the status color update.
                        orderStatus = "Canceled";
                        orderStatusTextView.setText(orderStatus);
                        updateOrderStatusColor(orderStatus);
                        // The button stays visible but disabled, so a second cancel request cannot
                        // be sent from this screen.
                        cancelOrderButton.setEnabled(false);
                        Toast.makeText(Order_Details_Page.this, "Order canceled successfully", Toast.LENGTH_SHORT).show();
                    });
                } else {
                    runOnUiThread(() -> {
                        Toast.makeText(Order_Details_Page.this, "Failed to cancel order", Toast.LENGTH_SHORT).show();
                    });
                    Log.e(TAG, "Failed to cancel order: " + response.code());
                }
            }
        });
    }

    /**
     * Maps each of the six known status strings to its color resource and any other non-null text
     * to gray. Matching is exact and case-sensitive, so "pending" gets gray.
     */
    private void updateOrderStatusColor(String status) {
        switch (status) {
            case "Pending":
                orderStatusTextView.setTextColor(getResources().getColor(R.color.pending_status));
                break;
            case "Canceled":
                orderStatusTextView.setTextColor(getResources().getColor(R.color.canceled_status));
                break;
            case "Delivered":
                orderStatusTextView.setTextColor(getResources().getColor(R.color.delivered_status));
                break;
            case "Packaging":
                orderStatusTextView.setTextColor(getResources().getColor(R.color.packaging_status));
                break;
            case "Confirmed":
                orderStatusTextView.setTextColor(getResources().getColor(R.color.confirmed_status));
                break;
            case "Out for Delivery":
                orderStatusTextView.setTextColor(getResources().getColor(R.color.out_for_delivery_status));
                break;
            default:
                orderStatusTextView.setTextColor(Color.GRAY); // Default color
                break;
        }
    }
}
