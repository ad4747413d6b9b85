/*
 * Loads the product list with Volley when the view is created, turns each JSON product into a
 * CartItem with quantity 1, and shows it through an inner adapter. A tap on a row's button reads
 * the saved cart from Utils, appends that product and writes the cart back. The adapter and the
 * loader share productList, which the response handler refills before notifying.
 */
package com.evveria.districtapp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's products. "Add to cart" saves the product as a cart line with quantity 1.
 */
public class ProductFragment extends Fragment {
    private static final String TAG = "ProductFragment";

    /**
     * Shared with ProductAdapter, which reads it for every bind and for the row count.
     */
    private final List<CartItem> productList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_product);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before any data arrives, so the list shows empty until the
        // response is parsed.
        ProductAdapter adapter = new ProductAdapter();
        recyclerView.setAdapter(adapter);

        String url = MainActivity.BaseUrl + "e-commerce/get_products.php";
        // A new queue is made for each view creation and stopped in both the success and error
        // handlers once its one request ends.
        RequestQueue queue = Volley.newRequestQueue(requireContext());
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    queue.stop();
                    try {
                        // Cleared first so that a recreated view does not show products twice,
                        // since this list lives as long as the fragment.
                        productList.clear();
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject product = response.getJSONObject(i);
                            // getString and getInt throw for a missing key or a non-numeric price,
                            // ending the loop in the catch below, which only logs and skips
                            // notifyDataSetChanged.
                            productList.add(new CartItem(product.getString("name"), product.getInt("price"), 1,
                                    product.getString("size"), product.getString("image")));
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        Log.e(TAG, "JSON parsing error", e);
                    }
                },
                error -> {
                    queue.stop();
                    // The fragment may have left its activity by now.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Failed to load products", Toast.LENGTH_SHORT).show();
                    }
                });
        queue.add(request);

        return view;
    }

    private void addToCart(CartItem product) {
        ArrayList<CartItem> cartItems = Utils.getCartItems(requireContext());
        // Appends without merging: adding the same product twice stores two lines of quantity 1,
        // not one of quantity 2.
        cartItems.add(product);
        Utils.saveCartItems(requireContext(), cartItems);
        Toast.makeText(getContext(), "Added to cart", Toast.LENGTH_SHORT).show();
    }

    /**
     * Non-static inner class so it can read productList and call addToCart on the fragment.
     */
    private class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            CartItem product = productList.get(position);
            holder.name.setText(product.getTitle());
            holder.price.setText("৳" + product.getUnitPrice());
            holder.size.setText("Size: " + product.getSize());
            Picasso.get().load(product.getImageUrl()).into(holder.image);
            // Set on every bind so a recycled row adds the product it currently shows.
            holder.addToCart.setOnClickListener(v -> addToCart(product));
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        class ProductViewHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;
            final TextView price;
            final TextView size;
            final Button addToCart;

            ProductViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.product_image);
                name = itemView.findViewById(R.id.product_name);
                price = itemView.findViewById(R.id.product_price);
                size = itemView.findViewById(R.id.item_size);
                addToCart = itemView.findViewById(R.id.add_to_cart_button);
            }
        }
    }
}
