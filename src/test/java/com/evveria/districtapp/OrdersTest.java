package com.evveria.districtapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class OrdersTest extends AppTest {

    @Test
    public void tabsShowTheUsersOrdersByStatusAndRowsOpenTheirDetails() {
        logIn(USER);
        Order_List activity = Robolectric.buildActivity(Order_List.class).setup().get();
        assertEquals(List.of("Pending", "Confirmed", "Out for Delivery"), statuses(activity, R.id.recyclerView, 3));

        activity.findViewById(R.id.btnDelivered).performClick();
        assertEquals(List.of("Delivered"), statuses(activity, R.id.deliveredOrderRecyclerView, 1));

        activity.findViewById(R.id.btnCanceled).performClick();
        assertEquals(List.of("Canceled"), statuses(activity, R.id.canceledOrderRecyclerView, 1));
        row(activity.findViewById(R.id.canceledOrderRecyclerView), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Order_Details_Page.class.getName(), next.getComponent().getClassName());
        JsonObject order = backend.ordersOf(USER).get(4);
        assertEquals(order.keySet(), next.getExtras().keySet());
        for (String key : order.keySet()) {
            assertEquals(order.get(key).getAsString(), next.getStringExtra(key));
        }
    }

    @Test
    public void missingEmailFailedCallAndNoOrdersShowTheirMessages() {
        Order_List activity = Robolectric.buildActivity(Order_List.class).setup().get();
        assertEquals("Email is not available", ShadowToast.getTextOfLatestToast());

        logIn(" ");
        activity.findViewById(R.id.btnDelivered).performClick();
        waitForText(activity, R.id.deliveredOrderTextView, "Failed to fetch order data.");

        logIn("new@example.com");
        activity.findViewById(R.id.btnRunning).performClick();
        waitForText(activity, R.id.runningOrderTextView, "No running orders found.");
        assertEquals(0, rows(activity.findViewById(R.id.recyclerView)));
    }

    private static List<String> statuses(Order_List activity, int listId, int count) {
        waitFor(() -> activity.findViewById(listId) != null && rows(activity.findViewById(listId)) == count);
        RecyclerView list = activity.findViewById(listId);
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            statuses.add(((TextView) row(list, i).findViewById(R.id.orderStatusTextView)).getText().toString());
        }
        return statuses;
    }

    private static void waitForText(Order_List activity, int id, String text) {
        waitFor(() -> activity.findViewById(id) != null
                && text.equals(((TextView) activity.findViewById(id)).getText().toString()));
    }
}
