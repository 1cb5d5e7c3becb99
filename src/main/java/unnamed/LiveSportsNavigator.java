/*
 * Reacts to a live sports API response by opening the first item of its slider list. After the
 * superclass handles the result, a null response or a null or empty list does nothing. A logged-in
 * user has the event opened through LiveBlackoutHelper with the "push_click" source. Any other
 * user is sent to the match detail screen, with the stored CMS content id as an extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.ExternalSourceProductActivity;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsResponse;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;

import java.util.List;

public final class LiveSportsNavigator extends ApiResponseObserver<LiveSportsResponse> {
    public final ExternalSourceProductActivity activity;
    public final String cmsContentId;


    @Override
    public final void onResult(LiveSportsResponse res, ErrorModel err) {
        // The superclass handling runs first, so it still happens when this method returns early
        // on a null response.
        super.onResult(res, err);
        if (res == null)
            return;
        List<LiveSportsItem> list = res.getLiveSportsSliderList();
        if (list != null && !list.isEmpty()) {
            if (AppUtils.isLoggedIn(activity)) {
                LiveBlackoutHelper util = new LiveBlackoutHelper(activity);
                LiveSportsItem item = list.get(0);
                util.openLiveEvent(activity, item, new MultiCallbackHandler(this, item, 12), "push_click");
            } else {
                // The intent is built from the wrapper's activity field, while startActivity is
                // called on the wrapper itself.
                Intent intent = new Intent(activity.activity, MatchDetailActivity.class);
                intent.putExtra("CMS_CONTENT_ID", cmsContentId);
                activity.startActivity(intent);
            }
        }
    }

    public LiveSportsNavigator(ExternalSourceProductActivity activity, Context context, String cmsContentId) {
        super(context);
        this.activity = activity;
        this.cmsContentId = cmsContentId;
    }
}
