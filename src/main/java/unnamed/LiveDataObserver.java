package unnamed;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;
import com.cyneria.iq.models.BlackOutResponseModel;

/**
 * The starting-match screen's observers: kind 1 shows a page of daily matches and ends the
 * shimmer; kind 0 shows the message of a renewed blackout answer.
 */
public final class LiveDataObserver implements Observer<Object> {
    public final StartingMatchFragment fragment;
    public final int kind;

    public LiveDataObserver(StartingMatchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 1:
                fragment.categoryAdapter.submitList((PagedList) obj);
                fragment.setShimmerVisible(false);
                return;
            default:
                BlackOutResponseModel model = (BlackOutResponseModel) obj;
                // An answer without a message changes nothing on screen.
                if (model != null && model.getBlackoutMessage() != null) {
                    AppUtils.buildInfoDialog(fragment.requireContext(), model.getBlackoutMessage()).show();
                }
        }
    }
}
