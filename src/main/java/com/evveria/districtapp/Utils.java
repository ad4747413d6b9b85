/*
 * Keeps the whole cart as one Gson-serialized list under a single SharedPreferences key, so each
 * save replaces the entire list and each read parses a fresh copy from that string.
 */
package com.evveria.districtapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The cart, kept in SharedPreferences as JSON.
 */
public class Utils {
    private static final String PREFS_NAME = "cartData";
    private static final String KEY_CART_ITEMS = "cart_items";

    public static ArrayList<CartItem> getCartItems(Context context) {
        String json = prefs(context).getString(KEY_CART_ITEMS, null);
        // No saved cart, or one removed by clearCartItems, reads as an empty list rather than
        // null.
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<CartItem>>() {}.getType());
    }

    public static void saveCartItems(Context context, ArrayList<CartItem> cartItems) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so a following getCartItems already sees the new list.
        prefs(context).edit().putString(KEY_CART_ITEMS, new Gson().toJson(cartItems)).apply();
    }

    public static void clearCartItems(Context context) {
        prefs(context).edit().remove(KEY_CART_ITEMS).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
