/*
 * Drives the launcher screen under Robolectric against the test backend from AppTest. A logged-in
 * start loads the category list, whose rows launch DetailActivity. The bottom bar swaps the
 * fragment in fragment_container, and the menu entries launch the orders, contact and privacy
 * screens. A start with no saved email sends the user to Login_Page instead. shownAfter and
 * openedBy each click one view, then read back either the fragment now shown or the class of the
 * next started activity.
 */
package com.evveria.districtapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startListsEachCategoryOnceAndOpensItsItems() {
        logIn(USER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recycler_view_category);
        // The categories load asynchronously, so rows are only inspected once the list holds the
        // backend's three categories.
        waitFor(() -> rows(categories) == 3);

        View second = row(categories, 1);
        assertEquals("Hotels", ((TextView) second.findViewById(R.id.category_name)).getText().toString());
        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // Position 1 holds the "Hotels" category, and its id travels as the string extra "2".
        assertEquals("2", next.getStringExtra("category_id"));
    }

    @Test
    public void barSwitchesFragmentsAndOpensPages() {
        logIn(USER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(ProductFragment.class, shownAfter(activity, R.id.product));
        assertEquals(CartFragment.class, shownAfter(activity, R.id.notifications));
        assertEquals(MainActivity.HomeFragment.class, shownAfter(activity, R.id.home));
        RecyclerView categories = activity.findViewById(R.id.recycler_view_category);
        // After switching back home, the category list is awaited again before the menu entries
        // are clicked.
        waitFor(() -> rows(categories) == 3);

        assertEquals(Order_List.class.getName(), openedBy(activity, R.id.my_orders));
        assertEquals(Contact_Page.class.getName(), openedBy(activity, R.id.contact_us));
        assertEquals(PrivacyPolicyActivity.class.getName(), openedBy(activity, R.id.privacy_policy));
    }

    @Test
    public void startWithoutSavedEmailOpensLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Login_Page.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static Class<?> shownAfter(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        // Idling the main looper lets the fragment transaction started by the click run before
        // fragment_container is read.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass();
    }

    private static String openedBy(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the launch
        // caused by its own click.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
