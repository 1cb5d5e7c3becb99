package unnamed;

import android.view.View;

import java.util.List;

/**
 * Handles one page of episode results for a FeaturedCategoryFragment, appending results to its
 * product list and updating visibility.
 */
public final class SearchResultsCallback3 implements EpisodesCallback {
    public final FeaturedCategoryFragment screen;

    public SearchResultsCallback3(FeaturedCategoryFragment episodesFragment) {
        this.screen = episodesFragment;
    }

    @Override
    public final void onSuccess(List newEpisodes, List allEpisodes) {
        // A null or empty page hides rootView instead of appending.
        if (newEpisodes != null && newEpisodes.size() > 0) {
            this.screen.products.addAll(newEpisodes);
            this.screen.productsAdapter.notifyDataSetChanged();

            View loadedView = this.screen.view;
            if (loadedView != null) {
                loadedView.setVisibility(View.GONE);
            }
            this.screen.rootView.setVisibility(View.VISIBLE);
        } else {
            this.screen.rootView.setVisibility(View.GONE);
        }

        View view = this.screen.view;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        // Both progress bars are hidden whatever the result, and clearing loadingMore allows the
        // next page request.
        this.screen.pagingProgressBar.setVisibility(View.GONE);
        this.screen.mainProgressBar.setVisibility(View.GONE);
        this.screen.loadingMore = false;
    }

    /**
     * On error, loadingMore is left as it was, unlike in onSuccess.
     */
    @Override
    public final void onError(String errorMessage) {
        this.screen.rootView.setVisibility(View.GONE);
        this.screen.pagingProgressBar.setVisibility(View.GONE);
        this.screen.mainProgressBar.setVisibility(View.GONE);
    }
}
