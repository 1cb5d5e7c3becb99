package unnamed;

import android.view.View;

import java.util.List;

/**
 * Handles a page of products loaded for the list fragment.
 */
public final class PagedListCallback implements EpisodesCallback {
  public final ProductDetailFragment2 fragment;

  /**
   * Ignores the result if the fragment is not added, otherwise appends the fetched episodes to the
   * products. The list content is hidden when no episodes can be found.
   *
   * @param episodes   the episode list
   * @param episodeIds the episode id list
   */
  @Override
  public void onSuccess(List episodes, List episodeIds) {
    // Results arriving after the fragment is no longer added are dropped, and the progress view is
    // left as it is.
    if (!(fragment.isAdded())) {
      return;
    }
    if (!episodes.isEmpty()) {
      fragment.products.addAll(episodes);
      fragment.dialogListener.notifyDataSetChanged();
    }
    // A full page means more products may follow
    fragment.hasMore = episodes.size() == 20;
    // Checks all loaded products, not only this page, so an empty later page keeps earlier
    // products shown.
    if (fragment.products.size() == 0) {
      fragment.productsListIndicator.setVisibility(View.GONE);
      View productsListContent = fragment.productsListContent;
      if (null != productsListContent) {
        productsListContent.setVisibility(View.GONE);
      }
    }
    // Reached for every result while the fragment is added, including an empty page.
    fragment.productsListProgress.setVisibility(View.INVISIBLE);
  }

  /**
   * Hides the content when an error occurs while getting episodes.
   *
   * @param errorMessage the error message
   */
  @Override
  public void onError(String errorMessage) {
    // Products loaded earlier stay shown, and hasMore keeps its last value.
    fragment.productsListProgress.setVisibility(View.INVISIBLE);
    if (fragment.products.size() == 0) {
      fragment.productsListIndicator.setVisibility(View.GONE);
      View productsListContent = fragment.productsListContent;
      if (null != productsListContent) {
        productsListContent.setVisibility(View.GONE);
      }
    }
  }

  public PagedListCallback(ProductDetailFragment2 fragment) {
    this.fragment = fragment;
  }
}
