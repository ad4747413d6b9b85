/*
 * Turns a list of Order objects into rows showing number, date, status and total. A tap starts
 * Order_Details_Page carrying all eleven order fields as string extras named after the JSON keys.
 */
package com.evveria.districtapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Order rows for the three order tabs. A tap opens Order_Details_Page with the order's fields.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    /**
     * Held by reference; Running_Order_Fragment clears and refills this same list and then calls
     * notifyDataSetChanged.
     */
    private final List<Order> orderList;
    private final Context context;

    public OrderAdapter(List<Order> orderList, Context context) {
        this.orderList = orderList;
        this.context = context;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and attachToRoot false, since RecyclerView adds
        // the row itself.
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        Order order = orderList.get(position);
        // Prefixes the id as is, e.g. id "42" shows as "Order#42".
        holder.orderNumber.setText("Order#" + order.getOrder_id());
        holder.orderDate.setText(order.getOrder_date_time());
        holder.orderStatus.setText(order.getOrder_status());
        // The total string is shown unformatted after the ৳ sign, e.g. "1250" gives "৳1250".
        holder.orderAmount.setText("৳" + order.getTotal_amount());

        // The lambda captures this position's Order, and rebinding sets a new listener, so a
        // recycled row opens the order it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, Order_Details_Page.class);
            // Each extra uses the matching JSON key as its name, so the receiving page must read
            // these exact strings.
            intent.putExtra("order_id", order.getOrder_id());
            intent.putExtra("order_status", order.getOrder_status());
            intent.putExtra("order_date_time", order.getOrder_date_time());
            intent.putExtra("customer_name", order.getCustomer_name());
            intent.putExtra("customer_number", order.getCustomer_number());
            intent.putExtra("customer_address", order.getCustomer_address());
            intent.putExtra("sub_total_amount", order.getSub_total_amount());
            intent.putExtra("delivery_charge", order.getDelivery_charge());
            intent.putExtra("total_amount", order.getTotal_amount());
            intent.putExtra("payment_method", order.getPayment_method());
            intent.putExtra("customer_email", order.getCustomer_email());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView orderNumber;
        final TextView orderDate;
        final TextView orderStatus;
        final TextView orderAmount;

        OrderViewHolder(View itemView) {
            super(itemView);
            orderNumber = itemView.findViewById(R.id.orderNumberTextView);
            orderDate = itemView.findViewById(R.id.orderDateTextView);
            orderStatus = itemView.findViewById(R.id.orderStatusTextView);
            orderAmount = itemView.findViewById(R.id.orderAmountTextView);
        }
    }
}
