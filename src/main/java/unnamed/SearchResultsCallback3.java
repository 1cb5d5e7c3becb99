package unnamed;

import android.view.View;

import java.util.List;

public final class SearchResultsCallback3 implements EpisodesCallback {
    public final FeaturedCategoryFragment screen;

    public SearchResultsCallback3(FeaturedCategoryFragment episodesFragment) {
        this.screen = episodesFragment;
    }

    /**
     * A null or empty page hides the results root. In every case both progress bars are hidden and
     * loadingMore is cleared.
     */
    @Override
    public final void onSuccess(List newEpisodes, List allEpisodes) {
        if (newEpisodes != null && newEpisodes.size() > 0) {
            this.screen.products.addAll(newEpisodes);
            this.screen.productsAdapter.notifyDataSetChanged();

            View loadedView = this.screen.view;
            if (loadedView != null) {
                // Visibility 8 is View.GONE and 0 is View.VISIBLE.
                loadedView.setVisibility(8);
            }
            this.screen.rootView.setVisibility(0);
        } else {
            this.screen.rootView.setVisibility(8);
        }

        View view = this.screen.view;
        if (view != null) {
            view.setVisibility(8);
        }

        this.screen.pagingProgressBar.setVisibility(8);
        this.screen.mainProgressBar.setVisibility(8);
        this.screen.loadingMore = false;
    }

    /**
     * On error, loadingMore is left as it was, unlike in onSuccess.
     */
    @Override
    public final void onError(String errorMessage) {
        this.screen.rootView.setVisibility(8);
        this.screen.pagingProgressBar.setVisibility(8);
        this.screen.mainProgressBar.setVisibility(8);
    }
}
