/*
 * Shows an order's products in a RecyclerView, one row per ItemObject in the list given at
 * construction. Each row gets the product's name, size, price with the ৳ sign and quantity, plus a
 * picture loaded by Picasso when an image address is present.
 */
package com.evveria.districtapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Product rows of one order on Order_Details_Page.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied, so the row count and contents follow whatever the caller's
     * list holds.
     */
    private final List<ItemObject> itemList;

    public ItemAdapter(Context context, List<ItemObject> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView itself attaches the row to parent.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.order_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ItemObject item = itemList.get(position);
        holder.name.setText(item.getName());
        holder.size.setText("Size: " + item.getSize());
        // The int price is shown with no grouping or decimals, e.g. 1250 becomes "৳1250".
        holder.price.setText("৳" + item.getPrice());
        holder.quantity.setText("Qty: " + item.getQuantity());
        // Picasso is asked only for a non-null, non-empty address; otherwise no load is started
        // for this row.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            Picasso.get().load(item.getImage()).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks up the five views once per inflated row so binding needs no findViewById calls.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView size;
        final TextView price;
        final TextView quantity;

        ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.productImageView);
            name = itemView.findViewById(R.id.productNameTextView);
            size = itemView.findViewById(R.id.productVariationTextView);
            price = itemView.findViewById(R.id.productPriceTextView);
            quantity = itemView.findViewById(R.id.productQtyTextView);
        }
    }
}
