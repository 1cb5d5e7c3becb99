/*
 * Handles each answer to a paged product search by reading and writing SearchProductActivity's
 * fields directly. A non-empty page is appended to the shared products list; the first page gets a
 * new SearchAdapter while later pages only notify it, and a fresh SearchScrollListener is set. An
 * empty page ends paging, an error steps the page back and shows a dialog, and both paths hide the
 * progress views and clear searchInProgress.
 */
package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.SearchProductActivity;
import com.cyneria.iq.models.Products;

import java.util.List;

public final class SearchResultsCallback implements EpisodesCallback {
    public final SearchProductActivity activity;

    @Override
    public final void onSuccess(List results, List extras) {
        activity.loadingProgress.setVisibility(View.INVISIBLE);
        activity.busyWheel.setVisibility(View.INVISIBLE);
        activity.emptyMessage.setVisibility(View.INVISIBLE);

        if (results.size() > 0) {
            activity.products.addAll(results);
            SearchProductActivity activity = this.activity;
            activity.busyWheel.setVisibility(View.GONE);

            List<Products> products = activity.products;
            if (products != null && products.size() > 0) {
                // The adapter holds this same products list, so from page 2 on the addAll above is
                // already visible and a notify suffices; page 1 or lower builds and attaches a new
                // adapter.
                if (activity.page <= 1) {
                    activity.emptyMessage.setVisibility(View.INVISIBLE);
                    activity.pendingCallback = new ProductsAdapters().new SearchAdapter(activity.searchActivity, activity.products);
                    activity.lstvwSearchProducts.invalidate();
                    activity.lstvwSearchProducts.setAdapter(activity.pendingCallback);
                    activity.pendingCallback.notifyDataSetChanged();
                } else {
                    activity.pendingCallback.notifyDataSetChanged();
                }
            } else if (activity.page <= 1) {
                activity.products.clear();
                activity.pendingCallback = new ProductsAdapters().new SearchAdapter(activity.searchActivity, activity.products);
                activity.lstvwSearchProducts.invalidate();
                activity.lstvwSearchProducts.setAdapter(activity.pendingCallback);
                activity.pendingCallback.notifyDataSetChanged();
                activity.emptyMessage.setVisibility(View.VISIBLE);
            }

            activity.lstvwSearchProducts.setOnScrollListener(new SearchScrollListener(activity));
        } else {
            SearchProductActivity activity = this.activity;
            // An empty page means no further pages; the empty message appears only when earlier
            // pages loaded nothing either.
            activity.hasMorePages = false;
            if (activity.products.size() < 1) {
                this.activity.emptyMessage.setVisibility(View.VISIBLE);
            }
        }
        // Cleared after every success so the next request can start.
        this.activity.searchInProgress = false;
    }

    @Override
    public final void onError(String message) {
        activity.loadingProgress.setVisibility(View.INVISIBLE);
        activity.busyWheel.setVisibility(View.INVISIBLE);
        activity.searchInProgress = false;
        // The scroll listener advanced the page before asking; stepping back asks for the failed
        // page again on the next scroll to the end.
        activity.page--;
        // A dialog shown on a finishing activity has no valid window, so the error is dropped
        // then.
        if (!activity.isFinishing()) {
            AppUtils.buildErrorDialog(activity.searchActivity, message).show();
        }
    }

    public SearchResultsCallback(SearchProductActivity activity) {
        this.activity = activity;
    }
}
