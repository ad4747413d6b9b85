/*
 * Runs the checkout screen. It takes the cart subtotal from the launching Intent, adds a delivery
 * charge chosen by area, checks the customer's details, and then follows the selected payment
 * option. Cash on delivery posts the order and its products straight to the server with OkHttp,
 * then clears the cart and shows a confirmation dialog once the order is accepted. The bKash
 * option makes a chain of calls: fetch gateway settings with Volley, request a grant token, create
 * a payment, then open Payment_Page. The uddoktapay option passes the order details to
 * UddoktaPay_Page.
 */
package com.evveria.districtapp;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Checkout_Page extends AppCompatActivity {

    private TextView totalItemPriceTextView, deliveryPriceTextView, totalPriceTextView;
    private RadioGroup deliveryMethodRadioGroup;
    private ImageButton backButton;
    private RadioButton bKash;
    private Button confirm_order_button;
    private EditText nameEditText, numberEditText, addressEditText;
    private RadioButton COD, uddoktapay;
    private TextView useremail;

    private RequestQueue requestQueue;

    /**
     * The base URL can be overridden with a JVM system property, or the default is used. The two
     * endpoints below are built by appending to it, so any override must end with a slash.
     */
    public static final String BKASH_URL = System.getProperty("districtapp.bkashUrl", "https://tokenized.pay.bka.sh/v1.2.0-beta/tokenized/checkout/");
    public static final String CREATE_PAYMENT_URL = BKASH_URL + "create";
    public static final String GRANT_TOKEN_URL = BKASH_URL + "token/grant";
    /**
     * Both endpoints are fixed when the class loads, from whatever MainActivity.BaseUrl holds at
     * that moment.
     */
    public static final String ORDER_SUBMISSION_URL = MainActivity.BaseUrl + "e-commerce/submit_order.php";
    public static final String PRODUCTS_SUBMISSION_URL = MainActivity.BaseUrl + "e-commerce/submit_products.php";
    /**
     * One client serves the order, product, token and payment calls. Its callbacks run off the
     * main thread, so every UI update below goes through runOnUiThread.
     */
    private OkHttpClient client = new OkHttpClient();
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The displayed total and every amount sent anywhere is always totalItemPrice + deliveryPrice.
     * deliveryPrice stays 0.0 until an area is chosen, and validateInputs blocks submission until
     * then.
     */
    private double totalItemPrice = 0.0;
    private double deliveryPrice = 0.0;
    /**
     * The gateway credentials start empty and are filled only by the loadbKashData response. They
     * are static, so the last values fetched are shared by every instance. generateGrantToken and
     * createBkashPayment read them, so they must run after that response.
     */
    public static String APP_KEY = "";
    private String token;
    private static String APP_SECRET = "";
    private static String USERNAME = "";
    private static String PASSWORD = "";

    /**
     * These fields are assigned only in the createBkashPayment success path. confirmOrder and the
     * uddoktapay branch use local variables with the same names instead.
     */
    private String orderId;
    private String dateTime;
    private String paymentMethod;
    private double totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_page);

        // Initialize UI components
        totalItemPriceTextView = findViewById(R.id.Total_Item_Price);
        deliveryPriceTextView = findViewById(R.id.Delivery_Price);
        totalPriceTextView = findViewById(R.id.Total_Price);
        deliveryMethodRadioGroup = findViewById(R.id.radioGroup);
        backButton = findViewById(R.id.back_button);
        bKash = findViewById(R.id.bKash);
        confirm_order_button = findViewById(R.id.confirm_order_button);
        nameEditText = findViewById(R.id.nameEditText);
        numberEditText = findViewById(R.id.numberEditText);
        addressEditText = findViewById(R.id.addressEditText);
        COD = findViewById(R.id.COD);
        uddoktapay = findViewById(R.id.uddoktapay);
        useremail = findViewById(R.id.userEmailTextView);

        requestQueue = Volley.newRequestQueue(this);

        // The subtotal arrives as text with a taka sign, which is stripped before parsing. For
        // example, "৳1250.5" becomes 1250.5 and is shown again as "৳1250.5". With no extra, the
        // subtotal stays 0.0. Any other non-numeric text makes parseDouble throw.
        Intent intent = getIntent();
        if (intent != null) {
            String totalItemPriceStr = intent.getStringExtra("totalItemPrice");
            if (totalItemPriceStr != null) {
                totalItemPrice = Double.parseDouble(totalItemPriceStr.replace("৳", ""));
                totalItemPriceTextView.setText("৳" + totalItemPrice);
            }
        }

        // The email comes from the "userData" preferences and is an empty string if none was
        // stored. Later code reads it back from this TextView, not from the preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        String userEmail = sharedPreferences.getString("email", "");
        useremail.setText(userEmail);

        // The price is recomputed on every area change. With a 500.0 subtotal, inside_city gives
        // delivery 70.0 and total 570.0, and outside_city gives 130.0 and 630.0. Any other id
        // leaves deliveryPrice as it was.
        deliveryMethodRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.inside_city) {
                    deliveryPrice = 70.0;
                } else if (checkedId == R.id.outside_city) {
                    deliveryPrice = 130.0;
                }
                deliveryPriceTextView.setText("৳" + deliveryPrice);

                double totalPrice = totalItemPrice + deliveryPrice;
                totalPriceTextView.setText("৳" + totalPrice);
            }
        });

        backButton.setOnClickListener(view -> finish());

        // Inputs are validated before any payment option is looked at. The options are then tested
        // in a fixed order: bKash, COD, uddoktapay. If none is checked, only a toast is shown.
        confirm_order_button.setOnClickListener(view -> {
            if (validateInputs()) {
                if (bKash.isChecked()) {
                    loadbKashData();
                } else if (COD.isChecked()) {
                    confirmOrder();
                } else if (uddoktapay.isChecked()) {
                    // These locals shadow the fields of the same names, so the fields are not
                    // changed here. totalAmount is put as a String on this path but as a double on
                    // the bKash path, so each receiving page must read the matching type.
                    String orderId = generateOrderId();
                    String dateTime = getCurrentDateTime();
                    String totalAmount = String.valueOf(totalItemPrice + deliveryPrice);
                    paymentMethod = "UddoktaPay";

                    Intent paymentIntent = new Intent(Checkout_Page.this, UddoktaPay_Page.class);
                    paymentIntent.putExtra("customerName", nameEditText.getText().toString().trim());
                    paymentIntent.putExtra("customerNumber", numberEditText.getText().toString().trim());
                    paymentIntent.putExtra("customerAddress", addressEditText.getText().toString().trim());
                    paymentIntent.putExtra("totalItemPrice", totalItemPrice);
                    paymentIntent.putExtra("deliveryPrice", deliveryPrice);
                    paymentIntent.putExtra("orderSubmissionUrl", ORDER_SUBMISSION_URL);
                    paymentIntent.putExtra("orderId", orderId);
                    paymentIntent.putExtra("dateTime", dateTime);
                    paymentIntent.putExtra("totalAmount", totalAmount);
                    paymentIntent.putExtra("paymentMethod", paymentMethod);
                    paymentIntent.putExtra("customerEmail", useremail.getText().toString().trim());
                    // Tells UddoktaPay_Page which screen started it.
                    paymentIntent.putExtra("source_page", "checkout_page");

                    startActivity(paymentIntent);
                } else {
                    Toast.makeText(Checkout_Page.this, "Please select payment method", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the payment settings with a Volley GET. On success the four credential fields are
     * overwritten first, even when the gateway turns out to be off. A missing key in the response
     * raises JSONException and shows the failure toast, and so does a network error.
     */
    private void loadbKashData() {
        String url = MainActivity.BaseUrl + "payment_setting/get_payment_info.php";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String status = response.getString("status");
                            APP_KEY = response.getString("api_key");
                            APP_SECRET = response.getString("api_sicret");
                            USERNAME = response.getString("user_id");
                            PASSWORD = response.getString("user_pw");

                            Log.d(TAG, "Response received, status: " + status);
                            // Only the exact lowercase string "on" continues to the token request.
                            // Any other status shows a message telling the user to pick another
                            // method.
                            if ("on".equals(status)) {
                                try {
                                    generateGrantToken();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.d(TAG, "bKash is turned off.");
                                Toast.makeText(Checkout_Page.this, "বিকাশ বন্ধ আছে, অন্য মেথড ব্যবহার করুন !", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "JSON parsing error: " + e.getMessage());
                            Toast.makeText(Checkout_Page.this, "Failed to load payment info", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Volley error: " + error.getMessage());
                        Toast.makeText(Checkout_Page.this, "Failed to load payment info", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // onCreate already creates the queue. This check recreates it only if it is somehow null
        // when called.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Builds and shows the success dialog from order_confirmed_dialog. btn_no only dismisses it.
     * btn_yes dismisses it and opens Order_List. It is called only from the successful order
     * response.
     */
    void orderConfirmeddialog() {

        //  --------------------------- Alart Dialog Sections Started ----------------------------

        ConstraintLayout layoutDialog = findViewById(R.id.layoutDialog);
        View customView = getLayoutInflater().inflate(R.layout.order_confirmed_dialog, layoutDialog);

        Button close = customView.findViewById(R.id.btn_no);
        Button orderlist = customView.findViewById(R.id.btn_yes);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(customView);

        AlertDialog dialog = builder.create();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        orderlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Start the Order_List activity
                Intent intent = new Intent(Checkout_Page.this, Order_List.class);
                startActivity(intent);
            }
        });

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();
    }

    /**
     * nextInt(900000) returns 0 to 899999, and adding 100000 always gives a six-digit number. For
     * example, 0 becomes 100000 and 899999 becomes 999999.
     */
    public static String generateOrderId() {
        // Generate a random number within a range
        int randomNumber = new Random().nextInt(900000) + 100000; // Range: 100000 to 999999

        // Return the order ID as a string
        return String.valueOf(randomNumber);
    }

    // Method to get the current date and time
    public static String getCurrentDateTime() {
        // The pattern gives the day, abbreviated month name, four-digit year, and a 12-hour time
        // with an AM/PM marker. The month name and marker follow the device locale.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Every check runs even after one fails, so all empty fields show their errors at once.
     * Because each failure calls requestFocus, focus ends on the last failing field. For example,
     * with name and address both empty, both show errors and focus lands on address.
     */
    private boolean validateInputs() {
        boolean valid = true;

        getResources().getDrawable(R.drawable.ic_error);

        if (nameEditText.getText().toString().trim().isEmpty()) {
            nameEditText.setError("আপনার নাম দিতে হবে !");
            nameEditText.requestFocus();
            valid = false;
        }

        // Only emptiness is checked. Any non-blank text is accepted as a phone number.
        if (numberEditText.getText().toString().trim().isEmpty()) {
            numberEditText.setError("আপনার নম্বর দিতে হবে !");
            numberEditText.requestFocus();
            valid = false;
        }

        // Check if address is empty
        if (addressEditText.getText().toString().trim().isEmpty()) {
            addressEditText.setError("আপনার ঠিকানা দিতে হবে !");
            addressEditText.requestFocus();
            valid = false;
        }

        // This check guarantees the area listener has run, so deliveryPrice is no longer 0.0.
        if (deliveryMethodRadioGroup.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(this, "Please select delivery area", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        return valid;
    }

    /**
     * Builds the order object and starts two independent asynchronous posts: the order first, then
     * its products. Their responses can arrive in either order. In the shown code this is called
     * only when COD is checked, so payment_method is sent as "COD".
     */
    public void confirmOrder() {

        String orderId = generateOrderId();

        // Generate date and time
        String dateTime = getCurrentDateTime();


        // Calculate total amount
        double totalAmount = totalItemPrice + deliveryPrice;


        // Create a JSONObject to hold the order details
        JSONObject orderDetails = new JSONObject();
        try {
            orderDetails.put("order_id", orderId);
            orderDetails.put("order_date_time", dateTime);
            orderDetails.put("customer_email", useremail.getText().toString().trim());
            orderDetails.put("customer_name", nameEditText.getText().toString().trim());
            orderDetails.put("customer_number", numberEditText.getText().toString().trim());
            orderDetails.put("customer_address", addressEditText.getText().toString().trim());
            orderDetails.put("sub_total_amount", totalItemPrice);
            orderDetails.put("delivery_charge", deliveryPrice);
            orderDetails.put("total_amount", totalAmount);
            orderDetails.put("payment_method", COD.isChecked() ? "COD" : "bKash");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Send order details to the server
        sendOrderToServer(orderDetails);

        // The product list is built by Payment_Page.cartProducts and carries the same orderId and
        // total as the order object above.
        JSONArray productsArray = Payment_Page.cartProducts(this, orderId, totalAmount);

        // Send the products array to the server
        sendProductsToServer(productsArray);

        // The cart is cleared only once the server has accepted the order
    }

    /**
     * Posts the order as JSON. A response with a status from 200 to 299 clears the cart and shows
     * the confirmation dialog on the main thread. Any other status, or an I/O failure, shows a
     * failure toast instead.
     */
    private void sendOrderToServer(JSONObject orderDetails) {
        RequestBody body = RequestBody.create(JSON, orderDetails.toString());
        Request request = new Request.Builder()
                .url(ORDER_SUBMISSION_URL)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Checkout_Page.this, "Failed to submit order", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Only the status code is used, so the body is closed at once.
                response.close();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearCart();
                            // Show success dialog on success
                            orderConfirmeddialog();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Checkout_Page.this, "Failed to submit order", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts the product array as JSON. Unlike the order post, success here only shows a toast; it
     * does not touch the cart or the dialog.
     */
    private void sendProductsToServer(JSONArray productsArray) {
        RequestBody body = RequestBody.create(JSON, productsArray.toString());
        Request request = new Request.Builder()
                .url(PRODUCTS_SUBMISSION_URL)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Checkout_Page.this, "Failed to submit products", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                response.close();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Checkout_Page.this, "Products submitted successfully", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Checkout_Page.this, "Failed to submit products", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the app key and secret in the body, and the username and password as headers. On a 2xx
     * response the id_token is stored in the token field and passed to createBkashPayment on the
     * main thread. A missing id_token, a non-2xx status or an I/O failure each show "Token
     * generation failed".
     */
    private void generateGrantToken() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("app_key", APP_KEY);
        json.put("app_secret", APP_SECRET);

        RequestBody body = RequestBody.create(JSON, json.toString());
        Request request = new Request.Builder()
                .url(GRANT_TOKEN_URL)
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("username", USERNAME)
                .addHeader("password", PASSWORD)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    Log.e("BKash Token", "Error: " + e.getMessage());
                    Toast.makeText(Checkout_Page.this, "Token generation failed", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        // The response body can be read only once, so it is read fully into a
                        // string before parsing.
                        String responseBody = response.body().string();
                        JSONObject jsonResponse = new JSONObject(responseBody);
                        token = jsonResponse.getString("id_token");

                        runOnUiThread(() -> {
                            Log.d("BKash Token", "Token received");
                            try {
                                createBkashPayment(token);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> Toast.makeText(Checkout_Page.this, "Token generation failed", Toast.LENGTH_SHORT).show());
                    }
                } else {
                    runOnUiThread(() -> {
                        Log.e("BKash Token", "Error: " + response.message());
                        Toast.makeText(Checkout_Page.this, "Token generation failed", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    /**
     * Requests a payment for totalItemPrice + deliveryPrice in BDT, using the token and the app
     * key from the settings. The invoice number is "Inv" followed by the current time in
     * milliseconds. On success it opens Payment_Page with the payment ID, the token, the returned
     * URL and the order details.
     */
    private void createBkashPayment(String token) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("mode", "0011");
        json.put("payerReference", "n");
        json.put("callbackURL", "https://shop.example/");
        json.put("amount", totalItemPrice + deliveryPrice);
        json.put("currency", "BDT");
        json.put("intent", "sale");
        json.put("merchantInvoiceNumber", "Inv" + System.currentTimeMillis());

        RequestBody body = RequestBody.create(JSON, json.toString());
        Request request = new Request.Builder()
                .url(CREATE_PAYMENT_URL)
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", token)
                .addHeader("X-App-Key", APP_KEY)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    Log.e("BKash Payment", "Error: " + e.getMessage());
                    Toast.makeText(Checkout_Page.this, "Payment creation failed", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String responseBody = response.body().string();
                        JSONObject jsonResponse = new JSONObject(responseBody);

                        final String paymentID = jsonResponse.getString("paymentID");
                        String paymentURL = jsonResponse.getString("bkashURL");

                        // These are stored in the fields, unlike the COD and uddoktapay paths.
                        // This path is reached only with bKash checked, so paymentMethod becomes
                        // "bKash".
                        orderId = generateOrderId();
                        dateTime = getCurrentDateTime();
                        totalAmount = totalItemPrice + deliveryPrice;
                        paymentMethod = COD.isChecked() ? "COD" : "bKash";

                        // Open the payment page with the payment and order details
                        Intent intent = new Intent(Checkout_Page.this, Payment_Page.class);
                        intent.putExtra("paymentID", paymentID);
                        intent.putExtra("token", token);
                        intent.putExtra("bkashURL", paymentURL);
                        intent.putExtra("customerName", nameEditText.getText().toString().trim());
                        intent.putExtra("customerNumber", numberEditText.getText().toString().trim());
                        intent.putExtra("customerAddress", addressEditText.getText().toString().trim());
                        intent.putExtra("totalItemPrice", totalItemPrice);
                        intent.putExtra("deliveryPrice", deliveryPrice);
                        intent.putExtra("orderSubmissionUrl", ORDER_SUBMISSION_URL);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("dateTime", dateTime);
                        intent.putExtra("totalAmount", totalAmount);
                        intent.putExtra("paymentMethod", paymentMethod);
                        intent.putExtra("customerEmail", useremail.getText().toString().trim());

                        startActivity(intent);

                        runOnUiThread(() -> Log.d("BKash Payment", "Payment ID: " + paymentID));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A missing paymentID or bkashURL in a 2xx response lands here and shows
                        // the failure toast.
                        runOnUiThread(() -> Toast.makeText(Checkout_Page.this, "Payment creation failed", Toast.LENGTH_SHORT).show());
                    }
                } else {
                    runOnUiThread(() -> {
                        Log.e("BKash Payment", "Error: " + response.message());
                        Toast.makeText(Checkout_Page.this, "Payment creation failed", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    /**
     * Delegates to Utils.clearCartItems. Its only shown caller is the successful order response in
     * sendOrderToServer.
     */
    void clearCart() {
        Utils.clearCartItems(this);
    }


}
