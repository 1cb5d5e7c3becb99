package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.SortingListResponse;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveSportsDetailActivity;

/**
 * Fills the sports page's sort options from the server and builds the dialog that offers them;
 * the activity hears the choice.
 */
public final class SortingListObserver extends ApiResponseObserver<SortingListResponse> {
    public final LiveSportsDetailActivity activity;

    public SortingListObserver(LiveSportsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(SortingListResponse result, ErrorModel errorModel) {
        super.onResult(result, errorModel);
        if (result == null || result.getSortingList() == null) {
            return;
        }
        activity.sortingOptions.addAll(result.getSortingList());
        activity.sortingDialog = new ItemSelectDialogFragment<>(activity.sortingOptions, null);
        activity.sortingDialog.selectionListener = activity;
    }
}
