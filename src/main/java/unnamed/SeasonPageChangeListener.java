/*
 * Keeps a ProductDetailFragment in step with its season pager. Scrolling records the current page
 * as selectedSeasonIndex. Selecting a page logs a click with that season's name and, if any
 * metadata field starts with a fixed prefix, loads details for that season's id.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.viewpager.widget.ViewPager;

import com.cyneria.iq.models.ProductMetaDataModel;
import com.cyneria.iq.models.ProductSeasonModel;

/**
 * Screen slide-listener for the season pager
 */
public final class SeasonPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ProductDetailFragment fragment;

    public SeasonPageChangeListener(ProductDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.selectedSeasonIndex = position;
    }

    @Override
    @SuppressLint("LongLogTag")
    public final void onPageSelected(int position) {

        // position indexes getSeasonList directly, so the pager pages must follow the list's
        // order.
        AnalyticsTracker.trackButtonClick(fragment.context, null, ((ProductSeasonModel) fragment.product.getSeasonList().get(position)).getSeasonName(), null);

        String selectedSeasonId = ((ProductSeasonModel) fragment.product.getSeasonList().get(position)).getSeasonId();

        // The break keeps loadSeasonDetails to one call per selection.
        for (ProductMetaDataModel metaDataModel : fragment.product.getMetaData()) {
            if (metaDataModel.getField().startsWith("Son Gösterim Tarihi")) {
                fragment.loadSeasonDetails(selectedSeasonId);
                break;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
