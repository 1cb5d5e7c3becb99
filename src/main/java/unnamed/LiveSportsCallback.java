/*
 * Handles the live-sports response for a MatchDetailActivity, after the base observer has seen it.
 * A null or empty slider list makes it redraw the match from the item the activity already holds.
 * Otherwise it stores the list's first item and redraws from that. Only in that case, and only for
 * a logged-in user, it opens the live event through LiveBlackoutHelper. The helper's offer
 * callback saves the chosen offer on the activity and redraws the match again.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsResponse;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.models.ProductOfferModelNew;

import java.util.List;

public final class LiveSportsCallback extends ApiResponseObserver<LiveSportsResponse> {
    public final MatchDetailActivity activity;

    public LiveSportsCallback(MatchDetailActivity matchDetailActivity, Context context) {
        super(context);
        this.activity = matchDetailActivity;
    }

    @Override
    public final void onResult(LiveSportsResponse response, ErrorModel error) {
        super.onResult(response, error);
        // Runs before the null check, so the wheel is hidden even when no response arrived.
        this.activity.busyWheel.setVisibility(View.GONE);
        if (response == null) {
            return;
        }
        List<LiveSportsItem> liveSportsSliderList = response.getLiveSportsSliderList();
        if (liveSportsSliderList == null || liveSportsSliderList.isEmpty()) {
            MatchDetailActivity activity = this.activity;
            activity.populateMatch(activity.liveSportsItem);
            return;
        }
        this.activity.liveSportsItem = liveSportsSliderList.get(0);
        this.activity.populateMatch(activity.liveSportsItem);
        if (AppUtils.isLoggedIn(this.activity)) {
            new LiveBlackoutHelper(this.activity).openLiveEvent(this.activity, this.activity.liveSportsItem, new LiveBlackoutHelper.OfferCallback() {
                @Override
                public final void onOfferSelected(ProductOfferModelNew offer) {
                    LiveSportsCallback.this.activity.productOfferModel = offer;
                    MatchDetailActivity matchDetailActivity = LiveSportsCallback.this.activity;
                    matchDetailActivity.populateMatch(matchDetailActivity.liveSportsItem);
                }
            }, "match_detail");
        }
    }
}
