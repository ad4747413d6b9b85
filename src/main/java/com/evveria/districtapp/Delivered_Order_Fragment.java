/*
 * Lists the signed-in user's delivered orders in a RecyclerView and shows a shimmer placeholder
 * while they load. onCreateView reads the email saved under userData, then an AsyncTask GETs that
 * user's orders on a background thread and passes the raw body to onPostExecute on the main
 * thread. parseAndDisplayOrders refills the orderList that the adapter was built with, keeps only
 * entries whose order_status is Delivered, and notifies the adapter. The shimmer is stopped on
 * every path, and deliveredOrderTextView shows the empty, fetch-failure or parse-failure message.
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

public class Delivered_Order_Fragment extends Fragment {

    private static final String TAG = "Delivered_Order_Fragment";

    private TextView deliveredOrderTextView;
    private RecyclerView recyclerView;
    private OrderAdapter orderAdapter;
    /**
     * This is the same list instance that is passed to the adapter, so it is cleared and refilled
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<Order> orderList;
    private ShimmerFrameLayout shimmerFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivered__order, container, false);
        recyclerView = view.findViewById(R.id.deliveredOrderRecyclerView);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderList = new ArrayList<>();
        orderAdapter = new OrderAdapter(orderList, getContext());
        recyclerView.setAdapter(orderAdapter);
        deliveredOrderTextView = view.findViewById(R.id.deliveredOrderTextView);
        deliveredOrderTextView.setVisibility(View.GONE);

        // Start shimmer animation
        shimmerFrameLayout.startShimmer();

        // Retrieve user email from SharedPreferences
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userData", Context.MODE_PRIVATE);
        // This is null when the key was never saved; TextUtils.isEmpty treats null and an empty
        // string alike and sends both to the error path.
        String email = sharedPreferences.getString("email", null);

        if (!TextUtils.isEmpty(email)) {
            new FetchDeliveredOrdersTask().execute(email); // Pass email to task
        } else {
            // No task runs on this path, so the shimmer is stopped here.
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            showError("Email is not available");
        }


        return view;
    }

    /**
     * Returns the raw response body, or null for a non-200 code or any exception, and
     * onPostExecute treats null as a fetch failure.
     */
    private class FetchDeliveredOrdersTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String email = params[0];
            try {
                // Encoding keeps the query string intact; for example a+b becomes a%2Bb, where an
                // unencoded + would be read as a space.
                String encodedEmail = URLEncoder.encode(email, "UTF-8");
                String urlString = MainActivity.BaseUrl + "e-commerce/get_delivered_orders_by_email.php?email=" + encodedEmail;
                URL url = new URL(urlString);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoInput(true);

                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String inputLine;

                    // readLine drops line breaks, so the lines are joined without separators; this
                    // does not change the JSON, because outside string values its line breaks are
                    // only whitespace.
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                    return response.toString();

                } else {
                    Log.e(TAG, "GET request failed - Response code: " + responseCode);
                    return null;

                }

            } catch (Exception e) {
                Log.e(TAG, "Exception: ", e);
                return null;

            }
        }

        @Override
        protected void onPostExecute(String result) {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);

            if (result != null) {
                parseAndDisplayOrders(result);
            } else {
                showError("Failed to fetch order data");
                deliveredOrderTextView.setVisibility(View.VISIBLE);
                deliveredOrderTextView.setText("Failed to fetch order data.");
            }
        }
    }

    private void parseAndDisplayOrders(String result) {
        try {
            // The body must be a top-level JSON array; an object or a non-JSON page throws
            // JSONException and ends up in the catch below.
            JSONArray response = new JSONArray(result);
            // The list is cleared only after the body has parsed as an array.
            orderList.clear();

            for (int i = 0; i < response.length(); i++) {
                JSONObject orderObject = response.getJSONObject(i);
                // getString throws if any entry lacks order_status, which aborts the whole parse
                // instead of skipping that entry.
                String orderStatus = orderObject.getString("order_status");

                // Only an exact, case-sensitive match is kept, so an entry whose status is
                // delivered in lower case is dropped.
                if ("Delivered".equals(orderStatus)) {
                    Order order = Order.fromJson(orderObject);
                    orderList.add(order);
                }
            }

            orderAdapter.notifyDataSetChanged();

            if (orderList.isEmpty()) {
                deliveredOrderTextView.setVisibility(View.VISIBLE);
                deliveredOrderTextView.setText("No delivered orders found.");
            } else {
                deliveredOrderTextView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            Log.e(TAG, "JSON parsing error: ", e);
            showError("Failed to parse order data");
            deliveredOrderTextView.setVisibility(View.VISIBLE);
            deliveredOrderTextView.setText("Failed to parse order data.");
        }
    }

    private void showError(String message) {
        // A request can end after the fragment has left its activity, when there is no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
