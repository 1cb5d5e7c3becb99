package unnamed;

import android.view.View;

import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.tod.mobil.R;

import java.util.List;

/**
 * Shows a film's watch progress on its detail page: the watched bar and the minutes left, as an
 * episode row does. Without progress, or with a duration of "0", the block stays hidden.
 */
public final class FollowMeHolder implements ResponseCallback2 {
    public final ProductDetailFragment2 parent;

    public FollowMeHolder(ProductDetailFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(Object result) {
        List<FollowMeListDataModel.FollowMeData> followMeList = ((FollowMeListDataModel) result).getFollowMeList();
        FollowMeListDataModel.FollowMeData followMeData = followMeList == null || followMeList.isEmpty() ? null : followMeList.get(0);
        if (followMeData == null || followMeData.getDuration() == null || followMeData.getDuration().equals("0")) {
            return;
        }
        parent.remainingTimeLayout.setVisibility(View.VISIBLE);
        // The bar's width is a share of its parent's, known only after layout.
        View bar = (View) parent.watchedTimeView.getParent();
        bar.post(new TaskRunnable(this, bar, followMeData, 5));
        if (followMeData.getTime() != null) {
            try {
                int remainingMinutes = (Integer.parseInt(followMeData.getDuration())
                        - Integer.parseInt(followMeData.getTime())) / 60;
                parent.remainingTime.setText(parent.getString(R.string.label_remaining_time, remainingMinutes));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(String message) {
    }
}
