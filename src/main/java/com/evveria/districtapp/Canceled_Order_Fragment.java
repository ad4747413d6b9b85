/*
 * Shows the canceled orders of the user whose email is saved in the userData preferences.
 * onCreateView reads that email, starts a background task that downloads the orders for it, and
 * shows a shimmer while waiting. onPostExecute then stops the shimmer and either parses the reply
 * or shows an error. Parsing keeps only orders whose status is Canceled, refills the list the
 * adapter shares, and chooses between showing the list and a message in canceledOrderTextView.
 */
package com.evveria.districtapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Canceled_Order_Fragment extends Fragment {
    private static final String TAG = "Canceled_Order_Fragment";

    private RecyclerView recyclerView;
    private ShimmerFrameLayout shimmerFrameLayout;
    private TextView canceledOrderTextView;
    private OrderAdapter orderAdapter;
    /**
     * Same list instance handed to the adapter, so it must be cleared and refilled in place, never
     * replaced, and each change followed by notifyDataSetChanged.
     */
    private List<Order> orderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canceled__order, container, false);

        recyclerView = view.findViewById(R.id.canceledOrderRecyclerView);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_layout);

        // Set up RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderList = new ArrayList<>();
        orderAdapter = new OrderAdapter(orderList, getContext());
        recyclerView.setAdapter(orderAdapter);

        canceledOrderTextView = view.findViewById(R.id.canceledOrderTextView);
        canceledOrderTextView.setVisibility(View.GONE); // Hide TextView initially

        // Start shimmer effect
        shimmerFrameLayout.startShimmer();

        // Retrieve email from SharedPreferences
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userData", Context.MODE_PRIVATE);
        // A missing key yields null, which TextUtils.isEmpty treats like an empty string, so both
        // cases skip the request.
        String email = sharedPreferences.getString("email", null);

        if (!TextUtils.isEmpty(email)) {
            // The email is passed as the task's only parameter and read back as emails[0].
            new FetchCanceledOrdersTask().execute(email); // Execute AsyncTask
        } else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            showError("Email is not available");
        }

        return view;
    }

    private class FetchCanceledOrdersTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... emails) {
            String email = emails[0]; // Get email from parameters
            try {
                // Encoding stops characters such as + or @ in the email from breaking the query
                // string.
                String encodedEmail = URLEncoder.encode(email, "UTF-8");
                String urlString = MainActivity.BaseUrl+"e-commerce/get_delivered_orders_by_email.php?email=" + encodedEmail;

                URL url = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoInput(true);

                int responseCode = connection.getResponseCode();
                // Any status other than 200, including other 2xx codes, returns null and so leads
                // to the fetch-failed message.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        // readLine drops line breaks; the joined text is still valid JSON because
                        // line breaks between tokens are only whitespace.
                        response.append(inputLine);
                    }
                    in.close();
                    return response.toString(); // Return the response to onPostExecute
                } else {
                    Log.e(TAG, "GET request failed - Response code: " + responseCode);
                    return null;
                }
            } catch (Exception e) {
                // Any exception, from a bad URL to an I/O failure, is logged and turned into null,
                // the same as an HTTP error.
                Log.e(TAG, "Exception: ", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so the views can be changed directly.
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);

            if (result != null) {
                parseAndDisplayOrders(result);
            } else {
                showError("Failed to fetch order data");
                // The message goes both to a toast and to the text view, which stays visible in
                // place of the list.
                canceledOrderTextView.setVisibility(View.VISIBLE);
                canceledOrderTextView.setText("Failed to fetch order data."); // Display error message
            }
        }
    }

    private void parseAndDisplayOrders(String result) {
        try {
            JSONArray response = new JSONArray(result);
            // Cleared before refilling so a repeated fetch does not duplicate orders.
            orderList.clear();
            for (int i = 0; i < response.length(); i++) {
                JSONObject orderObject = response.getJSONObject(i);
                // Exact, case-sensitive match against Canceled; a missing order_status throws and
                // sends the whole reply to the parse-error branch.
                if ("Canceled".equals(orderObject.getString("order_status"))) {
                    // Create Order object and add to the list
                    Order order = Order.fromJson(orderObject);
                    orderList.add(order);
                }
            }
            orderAdapter.notifyDataSetChanged();

            // Show or hide TextView based on whether there are canceled orders
            if (orderList.isEmpty()) {
                // An empty array and an array with no canceled orders both end up here.
                canceledOrderTextView.setVisibility(View.VISIBLE);
                canceledOrderTextView.setText("No canceled orders found."); // Display no orders message
            } else {
                canceledOrderTextView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSON parsing error: ", e);
            showError("Failed to parse order data");
            canceledOrderTextView.setVisibility(View.VISIBLE);
            canceledOrderTextView.setText("Failed to parse order data."); // Display error message
        }
    }

    private void showError(String message) {
        // A request can end after the fragment has left its activity, when there is no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
