/*
 * Tests DetailActivity's category list against the backend's district items. A known category
 * shows its rows, a search query narrows them, and a row click opens Post_Details_Page with that
 * row's fields as extras. An unknown id, a missing extra, or a malformed or failed backend answer
 * shows the empty layout with no rows.
 */
package com.evveria.districtapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoryTest extends AppTest {

    /**
     * A null id starts the activity without any category_id extra.
     */
    private static DetailActivity open(String categoryId) {
        Intent intent = new Intent(context(), DetailActivity.class);
        if (categoryId != null) {
            intent.putExtra("category_id", categoryId);
        }
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static void assertEmptyShown(DetailActivity activity) {
        View empty = activity.findViewById(R.id.empty_cart_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(activity.findViewById(R.id.recycler_view)));
    }

    @Test
    public void categoryListsOnlyItsItemsNarrowsBySearchAndOpensDetails() {
        DetailActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Category 1 holds two items in the backend data; the shimmer is gone once they arrive.
        waitFor(() -> rows(list) == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_cart_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer).getVisibility());

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("WOMEN", false);
        // The uppercase query still matches a title containing "Women's", so the filter ignores
        // case; with submit false, the filtering follows the text change alone.
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("Sylhet Women's Medical College Hospital",
                ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Post_Details_Page.class.getName(), next.getComponent().getClassName());
        assertEquals("Sylhet Women's Medical College Hospital", next.getStringExtra("title"));
        // The image extra is the backend's base URL joined with the item's relative image path.
        assertEquals(backend.baseUrl() + "images/hospital2.jpg", next.getStringExtra("imageUrl"));
        assertEquals("Mirboxtula, Chowhatta, Sylhet 3100", next.getStringExtra("address"));
        assertEquals("01711000002", next.getStringExtra("number"));
        // The description is passed on with its HTML tags unchanged.
        assertEquals("Private hospital with <b>outpatient</b> and <i>maternity</i> services.<br>Open every day.",
                next.getStringExtra("description_text"));
    }

    @Test
    public void unknownCategoryNoExtraAndFailedCallsShowTheEmptyLayout() {
        assertEmptyShown(open("9"));
        assertEmptyShown(open(null));
        // Replacing district_items with an empty object, and later removing it, give a malformed
        // answer and then a failed one.
        synchronized (backend.data()) {
            backend.data().add("district_items", new JsonObject());
        }
        assertEmptyShown(open("1"));
        synchronized (backend.data()) {
            backend.data().remove("district_items");
        }
        assertEmptyShown(open("1"));
    }
}
