/*
 * Starts a shimmer placeholder, then fetches the user's orders on an AsyncTask and keeps the rest
 * of the flow on the UI thread. The task returns the raw body or null; onPostExecute stops the
 * shimmer and either parses the JSON or shows an error. Parsing refills the list the OrderAdapter
 * already holds and toggles a message view for empty or failed results.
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

/**
 * Lists the user's orders that are still under way: every status other than Delivered and
 * Canceled. Fetched from the server by the email saved in "userData".
 */
public class Running_Order_Fragment extends Fragment {
    private static final String TAG = "Running_Order_Fragment";

    private RecyclerView recyclerView;
    private ShimmerFrameLayout shimmerFrameLayout;
    private TextView runningOrderTextView;
    private OrderAdapter orderAdapter;
    private List<Order> orderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_running__order, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this list by reference, so parseAndDisplayOrders refills it in place
        // instead of making a new one.
        orderList = new ArrayList<>();
        orderAdapter = new OrderAdapter(orderList, getContext());
        recyclerView.setAdapter(orderAdapter);

        runningOrderTextView = view.findViewById(R.id.runningOrderTextView);
        // Hidden until the fetch ends; it then shows either the empty-result text or a failure
        // text.
        runningOrderTextView.setVisibility(View.GONE);

        shimmerFrameLayout.startShimmer();

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userData", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("email", null);

        // TextUtils.isEmpty treats null and "" alike, so a missing key and a blank email both skip
        // the request.
        if (!TextUtils.isEmpty(email)) {
            new FetchRunningOrdersTask().execute(email);
        } else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            showError("Email is not available");
        }

        return view;
    }

    /**
     * Returns the raw body on HTTP 200, or null for any other code or any exception.
     */
    private class FetchRunningOrdersTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... emails) {
            try {
                String urlString = MainActivity.BaseUrl + "e-commerce/get_delivered_orders_by_email.php?email="
                        + URLEncoder.encode(emails[0], "UTF-8");
                HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoInput(true);

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // readLine drops line breaks, which the JSON parse does not need.
                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                    return response.toString();
                }
                // Any code other than 200 yields null, the same result as an exception.
                Log.e(TAG, "GET request failed - Response code: " + responseCode);
                return null;
            } catch (Exception e) {
                Log.e(TAG, "Exception: ", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread; the shimmer stops whether the fetch worked or
            // not.
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);

            if (result != null) {
                parseAndDisplayOrders(result);
            } else {
                // Failure both toasts and leaves a lasting message in the view, since the toast is
                // skipped when there is no context.
                showError("Failed to fetch order data");
                runningOrderTextView.setVisibility(View.VISIBLE);
                runningOrderTextView.setText("Failed to fetch order data.");
            }
        }
    }

    private void parseAndDisplayOrders(String result) {
        try {
            JSONArray response = new JSONArray(result);
            orderList.clear();
            for (int i = 0; i < response.length(); i++) {
                JSONObject orderObject = response.getJSONObject(i);
                // Status is read on its own first to filter; the match is exact and
                // case-sensitive, e.g. of Pending, Delivered and Processing, two rows remain.
                String orderStatus = orderObject.getString("order_status");
                if (!"Delivered".equals(orderStatus) && !"Canceled".equals(orderStatus)) {
                    // fromJson throws if any of its keys is missing, which jumps to the catch for
                    // the whole array.
                    orderList.add(Order.fromJson(orderObject));
                }
            }
            orderAdapter.notifyDataSetChanged();

            // An array with only finished orders, or an empty array, ends here with the no-orders
            // text.
            if (orderList.isEmpty()) {
                runningOrderTextView.setVisibility(View.VISIBLE);
                runningOrderTextView.setText("No running orders found.");
            } else {
                runningOrderTextView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A body that is not a JSON array, or any missing key, lands here and shows the parse
            // failure text.
            Log.e(TAG, "JSON parsing error: ", e);
            showError("Failed to parse order data");
            runningOrderTextView.setVisibility(View.VISIBLE);
            runningOrderTextView.setText("Failed to parse order data.");
        }
    }

    private void showError(String message) {
        // A request can end after the fragment has left its activity, when there is no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
