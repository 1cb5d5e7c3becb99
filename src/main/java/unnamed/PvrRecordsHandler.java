package unnamed;

import com.cyneria.iq.models.PVRRecordsModel;
import com.cyneria.iq.models.Products;

import java.util.List;

/**
 * The recorded episodes of a series whose Watch button was pressed on a product detail screen
 * that needs PVR: the first recorded episode (lowest season, then lowest episode) is the one played.
 */
public final class PvrRecordsHandler implements ResponseCallback2 {
    public final ProductDetailFragment fragment;

    public PvrRecordsHandler(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        List<Products> records = ((PVRRecordsModel) result).getPvrRecords();
        if (records == null || records.isEmpty()) {
            return;
        }
        Products first = records.get(0);
        for (Products record : records) {
            if (record.getSeasonNo() < first.getSeasonNo()
                    || (record.getSeasonNo() == first.getSeasonNo() && record.getEpisodeNo() < first.getEpisodeNo())) {
                first = record;
            }
        }
        ProductDetailFragment.trackProductView(fragment, first);
    }

    @Override
    public final void onError(String message) {
        if (fragment.isAdded()) {
            AppUtils.showToast(fragment.requireContext(), message);
        }
    }
}
