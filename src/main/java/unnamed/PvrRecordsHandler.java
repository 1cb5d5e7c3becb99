package unnamed;

import com.cyneria.iq.models.PVRRecordsModel;
import com.cyneria.iq.models.Products;

import java.util.List;

/**
 * The recorded episodes of a series whose Watch button was pressed on a product detail screen
 * that needs PVR: as with the season list, the episode with the lowest number is the one taken.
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
        int lowest = records.get(0).getEpisodeNo();
        for (Products record : records) {
            lowest = Math.min(lowest, record.getEpisodeNo());
        }
        for (Products record : records) {
            if (record.getEpisodeNo() == lowest) {
                ProductDetailFragment.trackProductView(fragment, record);
            }
        }
    }

    @Override
    public final void onError(String message) {
        if (fragment.isAdded()) {
            AppUtils.showToast(fragment.requireContext(), message);
        }
    }
}
