/*
 * Covers the shopping path: the product list adding to the cart, the cart tab editing and removing
 * lines and starting checkout, and the cash-on-delivery form storing an order. The cart is kept
 * through Utils.saveCartItems and getCartItems, so saveCart seeds it before a screen opens and the
 * assertions read it back after clicks. openTab starts MainActivity for USER, switches the bottom
 * bar, and returns once the home category list has left the view tree. Prices carry the ৳ sign:
 * unit and line prices are whole numbers, while totals have one decimal.
 */
package com.evveria.districtapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ShopTest extends AppTest {

    private static void saveCart(CartItem... items) {
        Utils.saveCartItems(context(), new ArrayList<>(List.of(items)));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static MainActivity openTab(int button) {
        logIn(USER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        // The home list disappearing shows the tab switch has replaced the home fragment.
        waitFor(() -> activity.findViewById(R.id.recycler_view_category) == null);
        return activity;
    }

    @Test
    public void productsAddToCartSavesEachWithQuantityOne() {
        MainActivity activity = openTab(R.id.product);
        RecyclerView products = activity.findViewById(R.id.recycler_view_product);
        // The backend has three products, and row 1 is the Cotton Panjabi.
        waitFor(() -> rows(products) == 3);

        View panjabi = row(products, 1);
        assertEquals("Cotton Panjabi", text(panjabi, R.id.product_name));
        assertEquals("৳1200", text(panjabi, R.id.product_price));
        panjabi.findViewById(R.id.add_to_cart_button).performClick();
        row(products, 2).findViewById(R.id.add_to_cart_button).performClick();
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());

        List<CartItem> cart = Utils.getCartItems(context());
        assertEquals(2, cart.size());
        assertEquals("Cotton Panjabi", cart.get(0).getTitle());
        assertEquals(1200, cart.get(0).getUnitPrice());
        assertEquals("L", cart.get(0).getSize());
        assertTrue(cart.get(0).getImageUrl().endsWith("images/product2.jpg"));
        assertEquals("Manipuri Shawl", cart.get(1).getTitle());
        // Each add stores the product once with quantity one, in the order of the clicks.
        assertEquals(1, cart.get(0).getQuantity());
        assertEquals(1, cart.get(1).getQuantity());
    }

    @Test
    public void cartEditsQuantitiesRemovesAfterConfirmAndChecksOut() {
        saveCart(new CartItem("Sylhet Tea Leaves", 450, 1, "500g", "tea.jpg"),
                new CartItem("Cotton Panjabi", 1200, 1, "L", "panjabi.jpg"));
        MainActivity activity = openTab(R.id.notifications);
        RecyclerView cart = activity.findViewById(R.id.recyclerView_for_cart_item);
        TextView total = activity.findViewById(R.id.Total_Item_Price);
        assertEquals(2, rows(cart));
        // 450 x 1 + 1200 x 1 gives the total 1650.0.
        assertEquals("৳1650.0", total.getText().toString());

        View tea = row(cart, 0);
        tea.findViewById(R.id.button_increase).performClick();
        assertEquals("2", text(tea, R.id.quantity));
        assertEquals("৳900", text(tea, R.id.item_price));
        assertEquals("৳2100.0", total.getText().toString());
        assertEquals(2, Utils.getCartItems(context()).get(0).getQuantity());
        tea.findViewById(R.id.button_decrease).performClick();
        tea.findViewById(R.id.button_decrease).performClick();
        // Two decreases from 2 stop at 1, because quantity does not go below one.
        assertEquals("1", text(tea, R.id.quantity));
        assertEquals("৳1650.0", total.getText().toString());

        row(cart, 1).findViewById(R.id.button_delete).performClick();
        // Delete only asks first; the row stays until the dialog's yes is pressed.
        assertEquals(2, rows(cart));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(1, rows(cart));
        assertEquals("Sylhet Tea Leaves", text(row(cart, 0), R.id.product_name));
        // The remaining line alone gives the total 450.0, and the saved cart shrinks to one item.
        assertEquals("৳450.0", total.getText().toString());
        assertEquals(1, Utils.getCartItems(context()).size());

        activity.findViewById(R.id.checkoutButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Checkout_Page.class.getName(), next.getComponent().getClassName());
        // Checkout passes the displayed total text on unchanged.
        assertEquals("৳450.0", next.getStringExtra("totalItemPrice"));

        row(cart, 0).findViewById(R.id.button_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        activity.findViewById(R.id.checkoutButton).performClick();
        // With the cart empty, checkout starts nothing and shows a dialog instead, whose yes
        // switches to the products tab.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProductFragment);

        activity.findViewById(R.id.notifications).performClick();
        waitFor(() -> activity.findViewById(R.id.recycler_view_product) == null);
        // Reopening the cart tab with no items shows the empty layout in place of the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_cart_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView_for_cart_item).getVisibility());
    }

    @Test
    public void cashOnDeliveryChecksTheFormAndStoresThePendingOrder() {
        logIn(USER);
        saveCart(new CartItem("Sylhet Tea Leaves", 450, 2, "500g", "tea.jpg"),
                new CartItem("Cotton Panjabi", 1200, 1, "L", "panjabi.jpg"));
        Intent intent = new Intent(context(), Checkout_Page.class).putExtra("totalItemPrice", "৳2100.0");
        Checkout_Page page = Robolectric.buildActivity(Checkout_Page.class, intent).setup().get();
        EditText name = page.findViewById(R.id.nameEditText);
        EditText number = page.findViewById(R.id.numberEditText);
        EditText address = page.findViewById(R.id.addressEditText);
        View confirm = page.findViewById(R.id.confirm_order_button);

        name.setText("  ");
        confirm.performClick();
        // A blank name counts as empty, so each field gets its own error, and the missing delivery
        // area is reported by toast.
        assertNotNull(name.getError());
        assertNotNull(number.getError());
        assertNotNull(address.getError());
        assertEquals("Please select delivery area", ShadowToast.getTextOfLatestToast());

        name.setText("Rahim");
        number.setText("01711000099");
        address.setText("Zindabazar, Sylhet");
        page.findViewById(R.id.inside_city).performClick();
        confirm.performClick();
        assertEquals("Please select payment method", ShadowToast.getTextOfLatestToast());
        // Inside the city the delivery charge is 70, so the 2100 cart totals 2170.0.
        assertEquals("৳2170.0", text(page.getWindow().getDecorView(), R.id.Total_Price));
        page.findViewById(R.id.outside_city).performClick();
        assertEquals("৳130.0", text(page.getWindow().getDecorView(), R.id.Delivery_Price));
        // Outside the city the charge is 130, which gives 2230.0.
        assertEquals("৳2230.0", text(page.getWindow().getDecorView(), R.id.Total_Price));

        page.findViewById(R.id.COD).performClick();
        backend.refuse("e-commerce/submit_order.php", "e-commerce/submit_products.php");
        confirm.performClick();
        waitFor(() -> ShadowToast.showedToast("Failed to submit order"));
        // With both submit endpoints refused, the order fails and the cart keeps its two lines.
        assertEquals(2, Utils.getCartItems(context()).size());

        backend.refuse();
        confirm.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A successful submit shows an alert dialog and empties the cart.
        assertTrue(Utils.getCartItems(context()).isEmpty());
        List<JsonObject> orders = backend.ordersOf(USER);
        // The new order is the last of USER's orders, raising their count from five to six.
        JsonObject order = orders.get(orders.size() - 1);
        String orderId = order.get("order_id").getAsString();
        // The two product rows may land after the order itself, so the test waits for both.
        waitFor(() -> backend.productsOf(orderId).size() == 2);
        assertEquals(6, orders.size());
        assertEquals("Pending", order.get("order_status").getAsString());
        assertEquals("COD", order.get("payment_method").getAsString());
        assertEquals("Rahim", order.get("customer_name").getAsString());
        assertEquals(2230.0, order.get("total_amount").getAsDouble(), 0);
        JsonArray products = backend.productsOf(orderId);
        JsonObject tea = products.get(0).getAsJsonObject();
        assertEquals("Sylhet Tea Leaves", tea.get("product_name").getAsString());
        assertEquals(2, tea.get("product_quantity").getAsInt());
        // product_price holds the line total, 2 x 450 = 900, not the unit price.
        assertEquals(900, tea.get("product_price").getAsInt());

        Dialog confirmed = ShadowAlertDialog.getLatestAlertDialog();
        confirmed.findViewById(R.id.btn_yes).performClick();
        // Pressing yes on the confirmation opens the order list.
        assertEquals(Order_List.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
