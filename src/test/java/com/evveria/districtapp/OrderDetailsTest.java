/*
 * Checks the order details and tracking screens against orders held by the test backend. details
 * copies every field of one of USER's backend orders into string extras, the same shape a list row
 * sends, and starts Order_Details_Page with them. tracking builds Order_Tracking from just an id,
 * a status and a date string. The tests read labels, text colours and button visibility, and the
 * cancel flow also reads the order back from the backend to see the stored change.
 */
package com.evveria.districtapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Set;

public class OrderDetailsTest extends AppTest {

    @Test
    public void pendingOrderListsItsProductsAndCancelsOnTheServer() {
        Order_Details_Page details = details(0);
        RecyclerView products = details.findViewById(R.id.product_recycler_view);
        // Index 0 is USER's pending order, whose single product loads into the list
        // asynchronously.
        waitFor(() -> rows(products) == 1);
        TextView name = row(products, 0).findViewById(R.id.productNameTextView);
        assertEquals("Sylhet Tea Leaves", name.getText().toString());
        assertEquals("Unpaid", text(details, R.id.paymentStatus));
        assertStatus(details, "Pending", R.color.pending_status);
        assertEquals(View.GONE, details.findViewById(R.id.trackOrderButton).getVisibility());

        details.findViewById(R.id.cancelOrderButton).performClick();
        // The status label changes only after the cancel request completes, so the test waits for
        // it before checking the colour and the stored order.
        waitFor(() -> text(details, R.id.orderStatusTextView).equals("Canceled"));
        assertStatus(details, "Canceled", R.color.canceled_status);
        assertEquals("Canceled", backend.ordersOf(USER).get(0).get("order_status").getAsString());
    }

    @Test
    public void otherStatusesShowPaymentAndOpenTracking() {
        // Index 1 is the confirmed, paid order with id ORD1002.
        Order_Details_Page details = details(1);
        assertEquals("Paid", text(details, R.id.paymentStatus));
        assertStatus(details, "Confirmed", R.color.confirmed_status);
        assertEquals(View.GONE, details.findViewById(R.id.cancelOrderButton).getVisibility());

        details.findViewById(R.id.trackOrderButton).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(Order_Tracking.class.getName(), next.getComponent().getClassName());
        // The tracking intent carries exactly three extras: the id, the status and the order's
        // date-time text.
        assertEquals(Set.of("order_id", "order_status", "order_date_time"), next.getExtras().keySet());
        assertEquals("ORD1002", next.getStringExtra("order_id"));
        assertEquals("Confirmed", next.getStringExtra("order_status"));
        assertEquals("02 Dec 2026, 02:40 PM", next.getStringExtra("order_date_time"));
    }

    @Test
    public void trackingDrawsTheStepsTheStatusHasReached() {
        Order_Tracking outForDelivery = tracking("Out for Delivery");
        assertEquals("YOUR ORDER #ORD1", text(outForDelivery, R.id.tvOrderId));
        // Step 1 shows the order_date_time extra unchanged.
        assertEquals("01 Dec", text(outForDelivery, R.id.tvStep1Time));
        for (int check : new int[] {R.id.iconStep2Check, R.id.iconStep3Check, R.id.iconStep4Check}) {
            assertEquals(View.VISIBLE, outForDelivery.findViewById(check).getVisibility());
        }
        // "Out for Delivery" reaches steps 2 to 4 and leaves step 5 unchecked.
        assertEquals(View.GONE, outForDelivery.findViewById(R.id.iconStep5Check).getVisibility());

        Order_Tracking canceled = tracking("Canceled");
        assertEquals("Order Cancelled", text(canceled, R.id.tvStep5Title));
        // A canceled order renames step 5 to "Order Cancelled" and checks none of the later steps,
        // that one included.
        assertEquals(View.GONE, canceled.findViewById(R.id.iconStep2Check).getVisibility());
        assertEquals(View.GONE, canceled.findViewById(R.id.iconStep5Check).getVisibility());
    }

    private static Order_Details_Page details(int index) {
        JsonObject order = backend.ordersOf(USER).get(index);
        Intent intent = new Intent(context(), Order_Details_Page.class);
        for (String key : order.keySet()) {
            // Every value goes in as a string extra, whatever its JSON type.
            intent.putExtra(key, order.get(key).getAsString());
        }
        return Robolectric.buildActivity(Order_Details_Page.class, intent).setup().get();
    }

    private static Order_Tracking tracking(String status) {
        Intent intent = new Intent(context(), Order_Tracking.class).putExtra("order_id", "ORD1")
                .putExtra("order_status", status).putExtra("order_date_time", "01 Dec");
        return Robolectric.buildActivity(Order_Tracking.class, intent).setup().get();
    }

    private static void assertStatus(Order_Details_Page details, String status, int colour) {
        TextView view = details.findViewById(R.id.orderStatusTextView);
        assertEquals(status, view.getText().toString());
        // The expected colour is resolved from the same colour resource, so two ARGB ints are
        // compared.
        assertEquals(context().getColor(colour), view.getCurrentTextColor());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
