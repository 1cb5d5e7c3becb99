package unnamed;

import android.view.ViewTreeObserver;

/**
 * Scroll listener of the series detail page. Kind 0 (ProductDetailFragment) reports the scroll as a
 * fraction of the toolbar height to ProductDetailActivity, as DetailScrollListener does for a film;
 * kind 1 (SeasonEpisodesFragment) lets the episode list scroll once the page is at its end.
 */
public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Object target;
    public final int kind;

    public ScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollChanged() {
        if (kind == 1) {
            ((SeasonEpisodesFragment) target).updateNestedScrolling();
            return;
        }
        ProductDetailFragment fragment = (ProductDetailFragment) target;
        float scrollPercentage = Math.min(1f, (float) fragment.scrollView.getScrollY() / Math.max(1, fragment.toolbarHeight));
        if (fragment.productActivity != null) {
            fragment.productActivity.updateScrollProgress(scrollPercentage);
        }
    }
}
