/*
 * Shows each cart entry as a RecyclerView row and lets the user change its quantity or remove it
 * in place. onBindViewHolder fills a row from the CartItem at that position and wires the row's
 * buttons. The buttons change the CartItem objects and the list the adapter holds, then call the
 * listener so the owner can recompute totals and persist them. The list is held by reference, so
 * the caller sees every change, and updateCartItems swaps in a new list and redraws all rows.
 * Removal goes through a confirmation dialog before the list is touched.
 */
package com.evveria.districtapp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    /**
     * Shared with the caller rather than copied, so removals here also change the caller's list.
     */
    private ArrayList<CartItem> cartItemList;
    /**
     * Called after every quantity change and every confirmed removal, without a null check, so it
     * must be non-null.
     */
    private OnCartItemChangeListener listener;

    public CartAdapter(ArrayList<CartItem> cartItemList, OnCartItemChangeListener listener) {
        this.cartItemList = cartItemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_layout, parent, false);
        return new CartViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CartItem currentItem = cartItemList.get(position);

        holder.productTitleTextView.setText(currentItem.getTitle());
        // Shows the line total rather than the unit price: a unit price of 120 with quantity 3
        // shows 360 after the sign.
        holder.productPriceTextView.setText("৳" + (currentItem.getUnitPrice() * currentItem.getQuantity())); // Display line total
        holder.productQuantityTextView.setText(String.valueOf(currentItem.getQuantity()));
        holder.productSizeTextView.setText("Size: " + currentItem.getSize());

        // Picasso loads the image asynchronously into this row's ImageView from the item's URL.
        Picasso.get().load(currentItem.getImageUrl()).into(holder.productImageView);

        // Increments have no upper bound; the item and this row's text are updated directly
        // without notifying the adapter, so no other row is rebound.
        holder.incrementButton.setOnClickListener(v -> {
            currentItem.setQuantity(currentItem.getQuantity() + 1);
            holder.productQuantityTextView.setText(String.valueOf(currentItem.getQuantity()));
            holder.productPriceTextView.setText("৳" + (currentItem.getUnitPrice() * currentItem.getQuantity()));
            listener.onCartItemChanged();
        });

        holder.decrementButton.setOnClickListener(v -> {
            // Quantity stops at 1: pressing decrement at 1 changes nothing and skips the listener,
            // so only the delete button takes an item out.
            if (currentItem.getQuantity() > 1) {
                currentItem.setQuantity(currentItem.getQuantity() - 1);
                holder.productQuantityTextView.setText(String.valueOf(currentItem.getQuantity()));
                holder.productPriceTextView.setText("৳" + (currentItem.getUnitPrice() * currentItem.getQuantity()));
                listener.onCartItemChanged();
            }
        });

        holder.removeButton.setOnClickListener(v -> {
            // Hands the dialog the position captured when this row was last bound.
            showRemoveItemDialog(holder.itemView.getContext(), position);
        });
    }

    /**
     * Only the yes button edits the list; no just closes the dialog.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showRemoveItemDialog(Context context, final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.cart_custom_dialog);

        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);

        btnYes.setOnClickListener(v -> {
            // Removes from the list before notifying, so getItemCount already matches when
            // RecyclerView rebinds.
            cartItemList.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one move up an index; rebinding them refreshes the positions
            // their click handlers captured.
            notifyItemRangeChanged(position, cartItemList.size());
            listener.onCartItemChanged();
            Toast.makeText(context, "Item removed from cart", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });

        btnNo.setOnClickListener(v -> dialog.dismiss());

        // getWindow can return null; when present, the default window background is replaced with
        // a transparent one.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();
    }

    @Override
    public int getItemCount() {
        return cartItemList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so each bind reuses them instead of
     * searching again.
     */
    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImageView;
        public TextView productTitleTextView;
        public TextView productPriceTextView;
        public TextView productQuantityTextView;
        public Button incrementButton;
        public Button decrementButton;
        public ImageView removeButton;
        public TextView productSizeTextView;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);
            productImageView = itemView.findViewById(R.id.item_image);
            productTitleTextView = itemView.findViewById(R.id.product_name);
            productPriceTextView = itemView.findViewById(R.id.item_price);
            productQuantityTextView = itemView.findViewById(R.id.quantity);
            incrementButton = itemView.findViewById(R.id.button_increase);
            decrementButton = itemView.findViewById(R.id.button_decrease);
            removeButton = itemView.findViewById(R.id.button_delete);
            productSizeTextView = itemView.findViewById(R.id.item_size);


        }
    }

    /**
     * Replaces the list reference and redraws every row; the listener stays the same.
     */
    public void updateCartItems(ArrayList<CartItem> newCartItemList) {
        this.cartItemList = newCartItemList;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the owner to react after a quantity change or a removal.
     */
    public interface OnCartItemChangeListener {
        void onCartItemChanged();
    }
}
