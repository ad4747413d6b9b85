/*
 * Shows the products of one category, whose id arrives as the category_id extra, with a search box
 * that filters them, a shimmer while loading and two ad helpers. onCreate wires up the views and
 * ads, then fetchData downloads the full product list through Retrofit and keeps only the items of
 * that category. The response callback replaces adapter with one built on dataList and attaches it
 * to the RecyclerView. The search listeners filter whichever adapter the field holds when they
 * run. Each callback path of the fetch stops and hides the shimmer, and shows noProductText when
 * nothing can be listed.
 */
package com.evveria.districtapp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.sdk.ads.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailActivity extends AppCompatActivity {
    /**
     * Both adapters built in this class share this list, and the fetch clears and refills it in
     * place.
     */
    List<MyObjectForCategory> dataList = new ArrayList<>();
    MyAdapterForCategory adapter;
    RecyclerView recyclerView;
    LinearLayout noProductText;
    private ShimmerFrameLayout shimmerFrameLayout;
    private LinearLayout myBannerContainer;
    private SearchView searchView;
    private Context context;

    private static final String TAG = "DetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        recyclerView = findViewById(R.id.recycler_view);
        noProductText = findViewById(R.id.empty_cart_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myBannerContainer = findViewById(R.id.showBanner);
        shimmerFrameLayout = findViewById(R.id.shimmer);

        searchView = findViewById(R.id.search_view);
        context = this;
        shimmerFrameLayout.startShimmer();

        AdmobControl.checkForAds(context);
        // The Admob banner loads only if isAdCheckComplete is already true right after checkForAds
        // returns.
        if (AdmobControl.isAdCheckComplete()) {
            AdmobControl.loadBannerAd(context, myBannerContainer);
        }

        String categoryId = getIntent().getStringExtra("category_id");
        if (categoryId != null) {
            fetchData(categoryId);
        } else {
            noProductText.setVisibility(View.VISIBLE);
        }

        Banner banner = findViewById(R.id.startAppBanner);

        // The callback does not read adsEnabled or adID; it initializes ads and passes the banner
        // to controlBannerAd in every case.
        AdController.fetchAdSettings(this, new AdController.AdStatusListener() {
            @Override
            public void onAdStatusFetched(boolean adsEnabled, String adID) {
                AdController.initializeAds(DetailActivity.this);
                AdController.controlBannerAd(DetailActivity.this, banner);

            }
        });

        // This adapter is built on the empty list and is not attached to the RecyclerView, so
        // until a non-empty response replaces it, searching filters an adapter that is not on
        // screen.
        adapter = new MyAdapterForCategory(this, dataList);

        searchView.setIconifiedByDefault(false);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.requestFocusFromTouch();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    // The filter runs on each keystroke, so a submit repeats the filter already
                    // applied.
                    adapter.getFilter().filter(newText);
                } else {
                    Log.e(TAG, "Adapter is null");
                }
                return false;
            }
        });
    }

    private void fetchData(String categoryId) {
        ApiService apiService = RetrofitClient.getRetrofitInstance().create(ApiService.class);
        // getInformation takes no category, so every item is downloaded and the filtering happens
        // on the client below.
        Call<List<MyObjectForCategory>> call = apiService.getInformation();

        call.enqueue(new Callback<List<MyObjectForCategory>>() {
            @Override
            public void onResponse(Call<List<MyObjectForCategory>> call, Response<List<MyObjectForCategory>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    dataList.clear();
                    // The list is made visible before filtering, so it is also shown, next to
                    // noProductText, when the category has no items.
                    recyclerView.setVisibility(View.VISIBLE);

                    for (MyObjectForCategory item : response.body()) {
                        // Only exact string matches are kept; for example, an item with id 5 is
                        // kept for the extra 5 but not for 05.
                        if (item.getCategoryId().equals(categoryId)) {
                            dataList.add(item);
                        }
                    }

                    if (dataList.isEmpty()) {
                        noProductText.setVisibility(View.VISIBLE);
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);

                    } else {
                        noProductText.setVisibility(View.GONE);
                        // A fresh adapter is stored in the field so that the search listeners,
                        // which read the field when they run, filter the adapter now on screen.
                        adapter = new MyAdapterForCategory(DetailActivity.this, dataList);
                        recyclerView.setAdapter(adapter);

                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Unsuccessful responses and empty bodies end up here and look the same as a
                    // category with no items.
                    noProductText.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<MyObjectForCategory>> call, Throwable t) {
                // Network and conversion errors show the same empty view, and nothing is logged.
                noProductText.setVisibility(View.VISIBLE);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);


            }
        });
    }
}
