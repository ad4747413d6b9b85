/*
 * Follows checkout through the two online gateways. confirmWith logs in and stores a one-line cart
 * of two Cotton Panjabi at 1200. It then fills the checkout form, picks inside-city delivery and
 * the given method, and presses confirm. The gateway screens are driven by calling their WebView
 * client's onPageFinished with a return URL, and each attempt builds a fresh payment activity from
 * the same launch intent. An order reaches the backend and the cart empties only when the gateway
 * reports payment and the submit calls succeed; otherwise the cart stays.
 */
package com.evveria.districtapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PaymentTest extends AppTest {

    private static Checkout_Page confirmWith(int paymentMethod) {
        logIn(USER);
        Utils.saveCartItems(context(), new ArrayList<>(List.of(new CartItem("Cotton Panjabi", 1200, 2, "L", "panjabi.jpg"))));
        // The total extra uses the currency sign and one decimal, the same text the cart tab
        // passes on.
        Intent intent = new Intent(context(), Checkout_Page.class).putExtra("totalItemPrice", "৳2400.0");
        Checkout_Page page = Robolectric.buildActivity(Checkout_Page.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.nameEditText)).setText("Rahim");
        ((EditText) page.findViewById(R.id.numberEditText)).setText("01711000099");
        ((EditText) page.findViewById(R.id.addressEditText)).setText("Zindabazar, Sylhet");
        page.findViewById(R.id.inside_city).performClick();
        page.findViewById(paymentMethod).performClick();
        page.findViewById(R.id.confirm_order_button).performClick();
        return page;
    }

    private static void setBkash(String status) {
        synchronized (backend.data()) {
            // payment_settings.status decides whether the bKash option can be used.
            backend.data().getAsJsonObject("payment_settings").addProperty("status", status);
        }
    }

    private static Activity returnTo(Activity page, String url) {
        WebView web = page.findViewById(R.id.webView);
        // Calling onPageFinished directly plays the gateway's redirect back to the shop URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        waitFor(page::isFinishing);
        return page;
    }

    private static String invoiceOf(Activity page) {
        WebView web = page.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The last path segment of the URL loaded into the WebView is taken as the invoice id.
        return Uri.parse(shadowOf(web).getLastLoadedUrl()).getLastPathSegment();
    }

    private static void assertUnpaidKeepsCart(String orderId) {
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Utils.getCartItems(context()).get(0).getQuantity());
        // A failed payment leaves no order with this id on the backend.
        assertTrue(backend.ordersOf(USER).stream().noneMatch(o -> o.get("order_id").getAsString().equals(orderId)));
    }

    private static void assertPaidStoresOrder(String orderId, String method) {
        waitFor(() -> backend.productsOf(orderId).size() == 1);
        JsonObject order = backend.ordersOf(USER).stream()
                .filter(o -> o.get("order_id").getAsString().equals(orderId)).findFirst().orElseThrow();
        assertEquals(method, order.get("payment_method").getAsString());
        assertEquals("Rahim", order.get("customer_name").getAsString());
        // 2470 is the 2 x 1200 cart plus the 70 inside-city delivery charge.
        assertEquals(2470.0, order.get("total_amount").getAsDouble(), 0);
        assertEquals(2, backend.productsOf(orderId).get(0).getAsJsonObject().get("product_quantity").getAsInt());
        // The cart empties once the order is stored, so it is awaited last.
        waitFor(() -> Utils.getCartItems(context()).isEmpty());
    }

    @Test
    public void bkashOrdersOnlyWhenSwitchedOnAndPaid() {
        setBkash("off");
        Checkout_Page page = confirmWith(R.id.bKash);
        // With bKash switched off, confirm shows a toast and starts no activity.
        waitFor(() -> "বিকাশ বন্ধ আছে, অন্য মেথড ব্যবহার করুন !".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());

        setBkash("on");
        page.findViewById(R.id.confirm_order_button).performClick();
        // peekNextStartedActivity leaves the intent queued for the getNextStartedActivity call
        // below.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(Payment_Page.class.getName(), pay.getComponent().getClassName());
        String id = pay.getStringExtra("paymentID");
        String orderId = pay.getStringExtra("orderId");
        // Although this URL reports success, the first return still fails because the backend has
        // not yet marked the payment paid.
        String back = "https://shop.example/?paymentID=" + id + "&status=success";

        returnTo(Robolectric.buildActivity(Payment_Page.class, pay).setup().get(), back);
        assertUnpaidKeepsCart(orderId);

        backend.markBkashPaid(id);
        // Paid but with both submit endpoints refused, the order cannot be stored, so a server
        // error is shown and the cart keeps its quantity of 2.
        backend.refuse("e-commerce/submit_order.php", "e-commerce/submit_products.php");
        returnTo(Robolectric.buildActivity(Payment_Page.class, pay).setup().get(), back);
        waitFor(() -> ShadowToast.showedToast("Server error"));
        assertEquals(2, Utils.getCartItems(context()).get(0).getQuantity());

        // The call to refuse with no paths comes before the third return, which is expected to
        // store the order.
        backend.refuse();
        returnTo(Robolectric.buildActivity(Payment_Page.class, pay).setup().get(), back);
        assertPaidStoresOrder(orderId, "bKash");
    }

    @Test
    public void uddoktaPayOrdersOnlyWhenTheInvoiceIsPaid() {
        Checkout_Page page = confirmWith(R.id.uddoktapay);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(UddoktaPay_Page.class.getName(), pay.getComponent().getClassName());
        String orderId = pay.getStringExtra("orderId");
        String back = "https://shop.example/uddoktapay/success?invoice_id=";

        UddoktaPay_Page unpaid = Robolectric.buildActivity(UddoktaPay_Page.class, pay).setup().get();
        // This first invoice is never marked paid, so its return fails.
        returnTo(unpaid, back + invoiceOf(unpaid));
        assertUnpaidKeepsCart(orderId);

        UddoktaPay_Page paid = Robolectric.buildActivity(UddoktaPay_Page.class, pay).setup().get();
        String invoice = invoiceOf(paid);
        backend.markUddoktaPaid(invoice);
        returnTo(paid, back + invoice);
        assertPaidStoresOrder(orderId, "UddoktaPay");
    }
}
