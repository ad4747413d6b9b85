/*
 * Acts as the entry screen: a user without a saved email is sent to Login_Page, otherwise the
 * layout is shown, AppBrain_Control is asked for ad settings and HomeFragment goes into the
 * container. HomeFragment fetches the item list through Retrofit, reduces it to distinct
 * categories and hands them to CategoryAdapter, whose rows start DetailActivity. Bar buttons
 * either replace the container's fragment with a new instance on each tap or start separate
 * activities.
 */
package com.evveria.districtapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: the district's categories, with a bar that swaps fragment_container between the
 * categories, the shop and the cart, and opens the order list, contact and privacy pages.
 */
public class MainActivity extends AppCompatActivity {

    /** The backend's address, ending in "/". Set by the system property districtapp.baseUrl. */
    public static String BaseUrl = System.getProperty("districtapp.baseUrl", "http://localhost:8080/");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        // The login gate runs before setContentView; returning here keeps the rest of onCreate
        // from running in an activity that is already finishing.
        if (sharedPreferences.getString("email", null) == null) {
            startActivity(new Intent(this, Login_Page.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        // The ad setting is only logged here; nothing on this screen depends on it.
        AppBrain_Control.fetchAdSettings(this, adsEnabled -> Log.d("MainActivity", "AppBrain ads: " + adsEnabled));

        // On recreation the FragmentManager restores the current fragment itself, so a new
        // HomeFragment is added only on first creation.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }

        // Each tap builds a fresh fragment, so the chosen screen reloads its data every time it is
        // shown.
        findViewById(R.id.home).setOnClickListener(v -> showFragment(new HomeFragment()));
        findViewById(R.id.product).setOnClickListener(v -> showFragment(new ProductFragment()));
        findViewById(R.id.notifications).setOnClickListener(v -> showFragment(new CartFragment()));
        findViewById(R.id.my_orders).setOnClickListener(v -> startActivity(new Intent(this, Order_List.class)));
        findViewById(R.id.contact_us).setOnClickListener(v -> startActivity(new Intent(this, Contact_Page.class)));
        findViewById(R.id.privacy_policy).setOnClickListener(v -> startActivity(new Intent(this, PrivacyPolicyActivity.class)));
    }

    private void showFragment(Fragment fragment) {
        // No back stack entry is added, so Back leaves this activity instead of stepping through
        // earlier fragments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    /**
     * Lists each category of the district's items once, in the order the server sends them. A tap
     * opens DetailActivity with the category's id.
     */
    public static class HomeFragment extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_home, container, false);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view_category);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            ApiService apiService = RetrofitClient.getRetrofitInstance().create(ApiService.class);
            // RetrofitClient posts callbacks to the main thread, so the adapter can be set
            // directly in onResponse.
            apiService.getInformation().enqueue(new Callback<List<MyObjectForCategory>>() {
                @Override
                public void onResponse(Call<List<MyObjectForCategory>> call, Response<List<MyObjectForCategory>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // LinkedHashMap keeps first-seen order and putIfAbsent keeps the first
                        // name for each id: items with ids "2", "1", "2" yield two rows, "2" then
                        // "1", with "2" named by the first item.
                        Map<String, String> categories = new LinkedHashMap<>();
                        for (MyObjectForCategory item : response.body()) {
                            categories.putIfAbsent(item.getCategoryId(), item.getCategoryName());
                        }
                        recyclerView.setAdapter(new CategoryAdapter(new ArrayList<>(categories.entrySet())));
                    }
                }

                @Override
                public void onFailure(Call<List<MyObjectForCategory>> call, Throwable t) {
                    // On failure the list stays empty; the error goes only to the log.
                    Log.e("MainActivity", "Failed to load categories", t);
                }
            });
            return view;
        }
    }

    /**
     * Shows one row per category entry, with the name as text and the id kept for the click.
     */
    private static class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        private final List<Map.Entry<String, String>> categories;

        CategoryAdapter(List<Map.Entry<String, String>> categories) {
            this.categories = categories;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Map.Entry<String, String> category = categories.get(position);
            holder.name.setText(category.getValue());
            holder.itemView.setOnClickListener(v -> {
                Context context = v.getContext();
                Intent intent = new Intent(context, DetailActivity.class);
                // The map key, the category id, travels under "category_id"; the displayed name is
                // not passed.
                intent.putExtra("category_id", category.getKey());
                context.startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.category_name);
            }
        }
    }
}
