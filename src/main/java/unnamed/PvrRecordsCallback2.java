package unnamed;

import com.cyneria.iq.models.PVRRecordsModel;

public final class PvrRecordsCallback2 implements ResponseCallback2 {
    public final ExclusiveProductsFragment fragment;
    
    @Override
    public final void onSuccess(final Object result) {
        final PVRRecordsModel pvrRecordsModel = (PVRRecordsModel)result;
        // 4 is View.INVISIBLE and 0 is View.VISIBLE.
        this.fragment.loadingWheel.setVisibility(4);
        // A null or empty list only shows the empty message; products and adapter stay untouched.
        if (pvrRecordsModel.getPvrRecords() == null || pvrRecordsModel.getPvrRecords().size() < 1) {
            this.fragment.emptyMessageView.setVisibility(0);
            return;
        }
        // Appends instead of replacing, so results from repeated successes accumulate.
        this.fragment.products.addAll(pvrRecordsModel.getPvrRecords());
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.loadFollowMeData(pvrRecordsModel.getPvrRecords());
    }
    
    @Override
    public final void onError(final String text) {
        this.fragment.errorMessageView.setText(text);
        this.fragment.errorMessageView.setVisibility(0);
        this.fragment.loadingWheel.setVisibility(4);
        // An error hides both the initial and the load-more spinners.
        this.fragment.loadMoreProgress.setVisibility(4);
    }

    public PvrRecordsCallback2(final ExclusiveProductsFragment fragment) {
        this.fragment = fragment;
    }
}
