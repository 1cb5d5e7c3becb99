package unnamed;

import android.view.View;

import com.cyneria.iq.models.LiveSportDataModel;
import com.cyneria.iq.models.LiveSportObject;

import java.util.List;

/**
 * Answer of LiveSportsFragment2's live sports request: fills the grid's list, or shows the empty
 * message (or the error) in its place.
 */
public final class LiveSportsResponseHandler implements ResponseCallback2 {
    public final LiveSportsFragment2 fragment;

    public LiveSportsResponseHandler(LiveSportsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        LiveSportDataModel model = (LiveSportDataModel) result;
        // A body that is not "OK" is shown as a failed request.
        if (!"OK".equals(model.getErrCode())) {
            onError(model.getMessage());
            return;
        }
        fragment.progressWheel.setVisibility(View.INVISIBLE);
        List<LiveSportObject> sports = model.getLiveSportList();
        if (sports == null || sports.isEmpty()) {
            fragment.emptyMessageView.setVisibility(View.VISIBLE);
            return;
        }
        fragment.emptyMessageView.setVisibility(View.INVISIBLE);
        // The adapter holds the fragment's list, so it is filled in place.
        fragment.sports.clear();
        fragment.sports.addAll(sports);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(String message) {
        fragment.progressWheel.setVisibility(View.INVISIBLE);
        fragment.emptyMessageView.setText(message);
        fragment.emptyMessageView.setVisibility(View.VISIBLE);
    }
}
