/*
 * Receives the recorded-program response for ExclusiveProductsFragment and always hides the
 * loading wheel. It shows the empty message when no records come back; otherwise it appends the
 * records, refreshes the adapter and hands them to loadFollowMeData. On error it shows the text
 * and hides both progress indicators.
 */
package unnamed;

import android.view.View;

import com.cyneria.iq.models.PVRRecordsModel;

public final class PvrRecordsCallback2 implements ResponseCallback2 {
    public final ExclusiveProductsFragment fragment;
    
    @Override
    public final void onSuccess(final Object result) {
        final PVRRecordsModel pvrRecordsModel = (PVRRecordsModel)result;
        this.fragment.loadingWheel.setVisibility(View.INVISIBLE);
        // A null list and an empty list both count as empty, and the early return skips the
        // adapter refresh.
        if (pvrRecordsModel.getPvrRecords() == null || pvrRecordsModel.getPvrRecords().size() < 1) {
            this.fragment.emptyMessageView.setVisibility(View.VISIBLE);
            return;
        }
        // addAll appends, so entries already in products stay ahead of the new ones.
        this.fragment.products.addAll(pvrRecordsModel.getPvrRecords());
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.loadFollowMeData(pvrRecordsModel.getPvrRecords());
    }
    
    @Override
    public final void onError(final String text) {
        this.fragment.errorMessageView.setText(text);
        this.fragment.errorMessageView.setVisibility(View.VISIBLE);
        this.fragment.loadingWheel.setVisibility(View.INVISIBLE);
        this.fragment.loadMoreProgress.setVisibility(View.INVISIBLE);
    }

    public PvrRecordsCallback2(final ExclusiveProductsFragment fragment) {
        this.fragment = fragment;
    }
}
