/*
 * Opens CategoryDetailActivity with the extras a featured row passes and checks its product grid,
 * the sort dialog's reordering, and the no-content message for an empty category and for a failed
 * first load. open waits for the sort dialog and for either products or the message, so the same
 * helper serves full and empty categories. titles reads the adapter's submitted list, so order
 * checks need no layout.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.category;

import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendRule;

/** A featured row's category opens as a grid, and the sort dialog reorders it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDetailTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Reads getCurrentList, the list last submitted to the adapter, in its order.
     */
    private static List<String> titles(CategoryDetailActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Products p : activity.categoryAdapter.getCurrentList()) {
            titles.add(p.getTitleRegional());
        }
        return titles;
    }

    /** Starts the grid with the extras MenuDetailFragment.onFeaturedCategoryClicked puts for a row. */
    private static CategoryDetailActivity open(String categoryId) throws InterruptedException {
        Intent intent = new Intent().putExtra("TAG_EXTRA_CATEGORY_ID", categoryId)
                .putExtra("TAG_EXTRA_CATEGORY_NAME", "Filmler").putExtra("TAG_CONTENT_NO_MESSAGE", "İçerik yok");
        CategoryDetailActivity activity = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        // Either condition ends the wait: products for a full category, the visible message for an
        // empty one. Its result is ignored here; the asserts that follow fail if it ran out.
        waitFor(() -> activity.sortingDialog != null
                && (activity.categoryAdapter.getItemCount() > 0 || activity.textViewMessage.getVisibility() == View.VISIBLE));
        return activity;
    }

    @Test
    public void categoryGridListsItsProductsAndTheChosenSortReordersThem() throws Exception {
        CategoryDetailActivity activity = open("CATEGORY:10");
        assertEquals("Filmler", activity.textViewTitle.getText().toString());
        // The title stands above the grid on the phone.
        assertTrue(BackendRule.shownOnPhone(activity.textViewTitle)
                && BackendRule.inWindow(activity.textViewTitle).bottom <= BackendRule.inWindow(activity.recyclerViewCategoryList).top);
        // Newest first (POST /api/getmodulecontent, OrderField 0): the four films of the category.
        assertEquals(4, activity.categoryAdapter.getItemCount());
        // Newest first, "Gece Yükü" leads the four films.
        assertEquals("Gece Yükü", titles(activity).get(0));

        // The sort button offers GET /api/getproductssortinglist; "A-Z" reloads the grid by title.
        activity.textViewSort.performClick();
        // Draining the looper lets the dialog show and fill its options.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = activity.sortingDialog.getView().findViewById(R.id.rv_selectable_item);
        // The options exist as children only after layout; three are expected.
        options.measure(1000, 2000);
        options.layout(0, 0, 1000, 2000);
        assertEquals(3, options.getChildCount());
        // The second option, index 1, is the "A-Z" one that reloads the grid.
        options.getChildAt(1).performClick();
        // The reload is asynchronous; a title reaching its A-Z slot marks that it has landed.
        waitFor(() -> titles(activity).indexOf("Kağıt Uçurtmalar") == 1);
        // In A-Z order "Gece Yükü" still comes first, then the K titles, then "Uzun Liman".
        assertEquals(List.of("Gece Yükü", "Kağıt Uçurtmalar", "Küçük Yörünge", "Uzun Liman"), titles(activity));
        // orderId keeps the chosen option, 1 for the second.
        assertEquals(1, activity.orderId);
    }

    @Test
    public void emptyCategoryShowsItsNoContentMessage() throws Exception {
        CategoryDetailActivity activity = open("CATEGORY:99");
        assertEquals(View.VISIBLE, activity.textViewMessage.getVisibility());
        assertEquals("İçerik yok", activity.textViewMessage.getText().toString());
        // The sort button is hidden when there is nothing to sort.
        assertEquals(View.GONE, activity.textViewSort.getVisibility());
    }

    /** With no connection the first page fails: the grid ends its load with its message, as an empty category does. */
    @Test
    public void categoryWhoseFirstPageFailsShowsItsNoContentMessage() throws Exception {
        // Stopping the backend before the activity is built makes its very first request fail.
        backend.stop();
        Intent intent = new Intent().putExtra("TAG_EXTRA_CATEGORY_ID", "CATEGORY:10").putExtra("TAG_CONTENT_NO_MESSAGE", "İçerik yok");
        CategoryDetailActivity activity = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
        // The test waits on the message alone rather than going through open.
        assertTrue(waitFor(() -> activity.textViewMessage.getVisibility() == View.VISIBLE));
        assertEquals("İçerik yok", activity.textViewMessage.getText().toString());
    }
}
