/*
 * Exercises Order_List, which fetches the logged-in user's orders from the test backend and shows
 * them under running, delivered and canceled tabs. statuses waits for a tab's list to reach a
 * given row count and reads each row's status text. waitForText waits for a tab's message label to
 * show a given text. The last test holds AsyncTask's serial executor with InTurn so that the
 * screen is destroyed while its fetches are still queued.
 */
package com.evveria.districtapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class OrdersTest extends AppTest {

    @Test
    public void tabsShowTheUsersOrdersByStatusAndRowsOpenTheirDetails() {
        logIn(USER);
        Order_List activity = Robolectric.buildActivity(Order_List.class).setup().get();
        // The running tab is shown first and lists the three orders that are neither delivered nor
        // canceled.
        assertEquals(List.of("Pending", "Confirmed", "Out for Delivery"), statuses(activity, R.id.recyclerView, 3));

        activity.findViewById(R.id.btnDelivered).performClick();
        assertEquals(List.of("Delivered"), statuses(activity, R.id.deliveredOrderRecyclerView, 1));

        activity.findViewById(R.id.btnCanceled).performClick();
        assertEquals(List.of("Canceled"), statuses(activity, R.id.canceledOrderRecyclerView, 1));
        row(activity.findViewById(R.id.canceledOrderRecyclerView), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Order_Details_Page.class.getName(), next.getComponent().getClassName());
        // Index 4 is USER's canceled order; the row click must forward each of its fields as a
        // string extra, and no others.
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

        // A blank email makes the fetch fail, giving the delivered tab its failure message.
        logIn(" ");
        activity.findViewById(R.id.btnDelivered).performClick();
        waitForText(activity, R.id.deliveredOrderTextView, "Failed to fetch order data.");

        // This email has no orders, so the running tab shows its empty message and no rows.
        logIn("new@example.com");
        activity.findViewById(R.id.btnRunning).performClick();
        waitForText(activity, R.id.runningOrderTextView, "No running orders found.");
        assertEquals(0, rows(activity.findViewById(R.id.recyclerView)));
    }

    @Test
    public void leavingTheTabsBeforeTheirFetchesFailDoesNotCrash() {
        logIn(" ");
        CountDownLatch left = new CountDownLatch(1);
        // Started before the screen, this task occupies the serial executor until left is counted
        // down.
        new InTurn(left).execute();
        ActivityController<Order_List> screen = Robolectric.buildActivity(Order_List.class).setup();
        screen.get().findViewById(R.id.btnDelivered).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().findViewById(R.id.btnCanceled).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is fully torn down while both tab fetches are still queued behind the first
        // task.
        screen.pause().stop().destroy();
        // Releasing the first task lets the queued fetches run and post their failures to the
        // destroyed screen.
        left.countDown();

        // A zero-count latch never blocks, so this task runs right after the fetches; once ended
        // is true their results have been delivered, and the test passes if none threw.
        InTurn last = new InTurn(new CountDownLatch(0));
        last.execute();
        waitFor(() -> last.ended);
    }

    /**
     * A task on AsyncTask's serial executor: the tabs' fetches wait behind it until it is
     * released, and their results are delivered before its own.
     */
    @SuppressWarnings("deprecation")
    private static final class InTurn extends AsyncTask<Void, Void, Void> {
        private final CountDownLatch release;
        private volatile boolean ended;

        InTurn(CountDownLatch release) {
            this.release = release;
        }

        @Override
        protected Void doInBackground(Void... none) {
            try {
                release.await();
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError so the test fails instead of the task
                // ending early.
                throw new AssertionError(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void none) {
            ended = true;
        }
    }

    private static List<String> statuses(Order_List activity, int listId, int count) {
        // A tab's list may not exist until that tab is shown, hence the null check before counting
        // rows.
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
