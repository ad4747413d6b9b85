/*
 * Carries one order's eleven text fields, from id and date through customer details, three amounts
 * and payment method to status. fromJson builds one per JSON entry for Running_Order_Fragment.
 * OrderAdapter shows the id, date, status and total, and copies every field into intent extras for
 * Order_Details_Page, so a field added here has to be passed there too.
 */
package com.evveria.districtapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order as the order lists receive it. Amounts stay as the server's strings.
 */
public class Order {
    /**
     * Field names copy the server's snake_case keys one for one, which keeps them easy to match
     * against the JSON read in fromJson.
     */
    private String order_id;
    private String order_date_time;
    private String customer_name;
    private String customer_number;
    private String customer_address;
    /**
     * Subtotal, delivery charge and total are kept as the server sends them; nothing here checks
     * that the first two add up to the third.
     */
    private String sub_total_amount;
    private String delivery_charge;
    private String total_amount;
    private String payment_method;
    private String customer_email;
    private String order_status;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_date_time() {
        return order_date_time;
    }

    public void setOrder_date_time(String order_date_time) {
        this.order_date_time = order_date_time;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_number() {
        return customer_number;
    }

    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getSub_total_amount() {
        return sub_total_amount;
    }

    public void setSub_total_amount(String sub_total_amount) {
        this.sub_total_amount = sub_total_amount;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * Every key is required. A missing one throws and ends the whole parse, not only this order.
     * Amounts stay as strings.
     */
    static Order fromJson(JSONObject orderObject) throws JSONException {
        // All fields start null and each setter fills one; if a key is missing the exception
        // leaves this half-filled object unreturned.
        Order order = new Order();
        // On Android, getString also turns a non-string value into text, e.g. an order_id sent as
        // the number 42 becomes "42".
        order.setOrder_id(orderObject.getString("order_id"));
        order.setOrder_date_time(orderObject.getString("order_date_time"));
        order.setCustomer_name(orderObject.getString("customer_name"));
        order.setCustomer_number(orderObject.getString("customer_number"));
        order.setCustomer_address(orderObject.getString("customer_address"));
        order.setSub_total_amount(orderObject.getString("sub_total_amount"));
        order.setDelivery_charge(orderObject.getString("delivery_charge"));
        order.setTotal_amount(orderObject.getString("total_amount"));
        order.setPayment_method(orderObject.getString("payment_method"));
        order.setCustomer_email(orderObject.getString("customer_email"));
        // Running_Order_Fragment compares this status exactly, including case, against "Delivered"
        // and "Canceled".
        order.setOrder_status(orderObject.getString("order_status"));
        return order;
    }
}
