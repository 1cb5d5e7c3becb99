/*
 * Runs the base observer's onResult first, then handles the sort list for one of two screens.
 * Which screen is fixed by the constructor used: the holder form serves the category page, the
 * activity form the sports page. In both cases the activity becomes the new dialog's
 * selectionListener.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.SortingListResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveSportsDetailActivity;

import java.util.ArrayList;

/**
 * Fills the sort options from the server and builds the dialog that offers them, for the sports
 * page or for the category page behind holder; the activity hears the choice.
 */
public final class SortingListObserver extends ApiResponseObserver<SortingListResponse> {
    public final LiveSportsDetailActivity activity;
    public final ImageCacheHolder holder;

    public SortingListObserver(LiveSportsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.holder = null;
    }

    public SortingListObserver(ImageCacheHolder holder, Context context) {
        super(context);
        this.activity = null;
        this.holder = holder;
    }

    @Override
    public void onResult(SortingListResponse result, ErrorModel errorModel) {
        super.onResult(result, errorModel);
        // A null response or a null list leaves any sorting dialog unset.
        if (result == null || result.getSortingList() == null) {
            return;
        }
        // holder.source is cast to CategoryDetailActivity, so it must hold one. That page's dialog
        // gets a fresh copy of the list. The sports page instead appends to its existing
        // sortingOptions and shares that same list with the dialog, so a later answer adds to the
        // earlier options.
        if (holder != null) {
            CategoryDetailActivity categoryActivity = (CategoryDetailActivity) holder.source;
            categoryActivity.sortingDialog = new ItemSelectDialogFragment<>(new ArrayList<>(result.getSortingList()), null);
            categoryActivity.sortingDialog.selectionListener = categoryActivity;
            return;
        }
        activity.sortingOptions.addAll(result.getSortingList());
        activity.sortingDialog = new ItemSelectDialogFragment<>(activity.sortingOptions, null);
        activity.sortingDialog.selectionListener = activity;
    }
}
