/*
 * Binds category items to rows with title, address and a Picasso image, and makes each row start
 * Post_Details_Page with that item's fields as extras. Two lists are kept: a copy of every item to
 * search, and the list currently shown, which the filter replaces. The Filter computes matches off
 * the UI thread and publishes them on it, after which the whole list redraws.
 */
package com.evveria.districtapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of one category's items. The filter narrows them by title, ignoring case; a tap opens
 * Post_Details_Page.
 */
public class MyAdapterForCategory extends RecyclerView.Adapter<MyAdapterForCategory.ViewHolder> implements Filterable {
    private final Context context;
    private final List<MyObjectForCategory> allItems;
    private List<MyObjectForCategory> shownItems;

    public MyAdapterForCategory(Context context, List<MyObjectForCategory> items) {
        this.context = context;
        // A private copy, so later filtering always searches the full set even after shownItems
        // has been narrowed.
        this.allItems = new ArrayList<>(items);
        // Starts as the caller's own list; the first filter result replaces it with a new list.
        this.shownItems = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_for_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyObjectForCategory item = shownItems.get(position);
        holder.title.setText(item.getTitle());
        holder.address.setText(item.getAddress());
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            Picasso.get().load(item.getImage()).into(holder.image);
        }
        // The listener captures this row's item, and is set again on each bind so a recycled row
        // opens its current item.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, Post_Details_Page.class);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("imageUrl", item.getImage());
            intent.putExtra("address", item.getAddress());
            intent.putExtra("number", item.getNumber());
            intent.putExtra("description_text", item.getDescription());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes "", and contains("") is true, so clearing the search
                // shows every item with a title. Locale.ROOT keeps lowercasing independent of the
                // device language.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                List<MyObjectForCategory> matches = new ArrayList<>();
                for (MyObjectForCategory item : allItems) {
                    // Items with a null title never match, not even the empty query; e.g. query
                    // "Park" becomes "park" and matches a title "City Park Hotel".
                    if (item.getTitle() != null && item.getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the new match list and redraws every row, as no finer change
                // notification is computed.
                shownItems = (List<MyObjectForCategory>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView address;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            title = itemView.findViewById(R.id.item_title);
            address = itemView.findViewById(R.id.item_address);
        }
    }
}
