/*
 * Loads further search results as the list scrolls. When the last item comes into view, no search
 * is running and more pages exist, it requests the next page and shows the loading indicator.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.cyneria.iq.mobil.SearchProductActivity;

public final class SearchScrollListener implements AbsListView.OnScrollListener {
  public final SearchProductActivity activity;

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Example: first 10 plus 5 visible is at least 15 in total, so a load starts. totalItemCount >
    // 0 keeps an empty list from triggering one.
    boolean loadMore = (firstVisibleItem + visibleItemCount >= totalItemCount) && totalItemCount > 0;
    if (loadMore) {
      // onScroll fires repeatedly. The searchInProgress check stops it from requesting the same
      // page again while a request is pending.
      if (!activity.searchInProgress && activity.hasMorePages) {
        activity.page++;
        activity.searchProducts(activity.query, activity.page);
        activity.loadingProgress.setVisibility(View.VISIBLE);
      }
    }
  }

  public SearchScrollListener(SearchProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
