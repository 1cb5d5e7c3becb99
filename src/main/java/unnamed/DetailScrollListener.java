/*
 * Reports how far the product detail view has scrolled to its host activity, if the host has one.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.cyneria.iq.mobil.ProductDetailActivity;

public final class DetailScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ProductDetailFragment2 host;

    public DetailScrollListener(ProductDetailFragment2 productDetailFragmentV2) {
        super();
        host = productDetailFragmentV2;
    }

    @Override
    public final void onScrollChanged() {
        // Progress is scrollY divided by topOffset, capped at 1. For example, 150 over 300 gives
        // 0.5 and 450 over 300 is capped to 1. A zero topOffset gives NaN when scrollY is also 0.
        float scrollPercentage = (float) host.detailScrollView.getScrollY() / host.topOffset;
        if (scrollPercentage > 1) scrollPercentage = 1;

        ProductDetailActivity activity = host.activity;
        if (activity != null) {
            activity.updateScrollProgress(scrollPercentage);
        }
    }
}
