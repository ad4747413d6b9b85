/*
 * Shows the stored cart, keeps its total price current and passes that total on to checkout. The
 * cart is read through Utils when the view is created and again on every resume. The same
 * ArrayList is given to CartAdapter, so edits made in the rows change the list this fragment sums.
 * Each change callback recomputes the total and writes the whole list back through Utils, which is
 * how quantity changes and removals are persisted. A null or empty cart switches to the empty
 * layout, and checkout on an empty cart offers a jump to ProductFragment instead.
 */
package com.evveria.districtapp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CartFragment extends Fragment implements CartAdapter.OnCartItemChangeListener {

    private RecyclerView recyclerView;
    private TextView totalItemPriceTextView;
    private CartAdapter cartAdapter;
    /**
     * Same object the adapter holds; it is reloaded on every resume and handed to the adapter
     * again.
     */
    private ArrayList<CartItem> cartItemList;
    private Button checkoutButton;
    private LinearLayout emptyCartLayout;

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        recyclerView = view.findViewById(R.id.recyclerView_for_cart_item);
        totalItemPriceTextView = view.findViewById(R.id.Total_Item_Price);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyCartLayout = view.findViewById(R.id.empty_cart_layout);
        checkoutButton = view.findViewById(R.id.checkoutButton);

        // Load cart items
        cartItemList = Utils.getCartItems(getContext());
        // No adapter is created for an empty cart here; onResume, which runs after this, creates
        // one once items exist.
        if (cartItemList == null || cartItemList.isEmpty()) {
            showEmptyCartLayout();
        } else {
            showCartItems();
             cartAdapter = new CartAdapter(cartItemList, this);
            recyclerView.setAdapter(cartAdapter);
            // Also writes the list back, since updateTotalPrice persists on every call.
            updateTotalPrice();  // Update the total price initially
        }

        // Set up checkout button action
        checkoutButton.setOnClickListener(v -> {
            // Checked at click time, so it reflects removals made after the view was created.
            if (cartItemList == null || cartItemList.isEmpty()) {
                showEmptyCartDialog(getContext());
            } else {
                Intent intent = new Intent(getContext(), Checkout_Page.class);
                // Passes the displayed text, currency sign included, such as "৳250.0", not a
                // number.
                intent.putExtra("totalItemPrice", totalItemPriceTextView.getText().toString());
                startActivity(intent);
            }
        });

        return view;
    }

    private void showEmptyCartDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.empty_cart_dialog);

        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);

        btnYes.setOnClickListener(v -> {
            // Navigate to ProductFragment
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            // Replaces this fragment in fragment_container; adding the transaction to the back
            // stack lets back return to the cart.
            transaction.replace(R.id.fragment_container, new ProductFragment());
            transaction.addToBackStack(null);
            transaction.commit();
            dialog.dismiss();
        });

        btnNo.setOnClickListener(v -> dialog.dismiss());

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // Reload cart items and update views when the fragment is resumed
        cartItemList = Utils.getCartItems(getContext());
        if (cartItemList == null || cartItemList.isEmpty()) {
            showEmptyCartLayout();
        } else {
            showCartItems();
            // An existing adapter is kept and only its list is swapped, so the RecyclerView keeps
            // the same adapter.
            if (cartAdapter == null) {
                cartAdapter = new CartAdapter(cartItemList, this);
                recyclerView.setAdapter(cartAdapter);
            } else {
                cartAdapter.updateCartItems(cartItemList);
            }
            updateTotalPrice();  // Update the total price
        }
    }

    @Override
    public void onCartItemChanged() {
        updateTotalPrice();
        // Only switches to the empty layout; the list shrinks here only through removals, so there
        // is no case to switch back.
        if (cartItemList.isEmpty()) {
            showEmptyCartLayout();
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateTotalPrice() {
        double totalPrice = 0;
        for (CartItem item : cartItemList) {
            totalPrice += (item.getUnitPrice() * item.getQuantity());
        }
        totalItemPriceTextView.setText("৳" + totalPrice);

        // Every total refresh persists the list, including the one done on each resume.
        Utils.saveCartItems(getContext(), cartItemList); // Persist the updated cart items
    }

    /**
     * The checkout button stays visible, so tapping it on an empty cart reaches the empty-cart
     * dialog.
     */
    private void showEmptyCartLayout() {
        emptyCartLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        totalItemPriceTextView.setVisibility(View.GONE);
    }

    private void showCartItems() {
        emptyCartLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        totalItemPriceTextView.setVisibility(View.VISIBLE);
    }
}
