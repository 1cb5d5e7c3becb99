/*
 * Handles the live sports response by taking the first slider item and, for a logged-in user,
 * handing it to LiveBlackoutHelper to open the live event, otherwise starting MatchDetailActivity
 * with the CMS content id given at construction. A null response or an empty or null slider list
 * does nothing beyond the base observer's handling.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;

import java.util.List;

/**
    If the response holds live sports slider items, opens the match detail page for them.
 */
public final class LiveSportsSliderCallback extends ApiResponseObserver<LiveSportsResponse> {

    public final HomeActivity activity;
    public final String cmsContentId;

    public LiveSportsSliderCallback(HomeActivity activity, Context context, String cmsContentId) {
        super(context);
        this.activity = activity;
        this.cmsContentId = cmsContentId;
    }

    @Override
    public final void onResult(LiveSportsResponse liveSportsResponse, ErrorModel errorModel) {
        // Base handling runs first, even for a null response; errorModel is not checked here, so
        // only a non-null response with items goes further.
        super.onResult(liveSportsResponse, errorModel);
        if(liveSportsResponse == null) return;

        List<LiveSportsItem> liveSportsItemList = liveSportsResponse.getLiveSportsSliderList();
        if (liveSportsItemList != null && !liveSportsItemList.isEmpty()){

            if ( AppUtils.isLoggedIn( HomeActivity.getHostContext( activity ) ) ) {
                LiveBlackoutHelper blackoutHelper = new LiveBlackoutHelper( HomeActivity.getHostContext( activity ) );

                // Only the first slider item is used; any further items are ignored.
                LiveSportsItem item = liveSportsItemList.get(0);
                ListenerAdapter checkAndOpenLiveEventDetail = new ListenerAdapter( this, item, 10 );
                blackoutHelper.openLiveEvent( activity, item, checkAndOpenLiveEventDetail, "match_detail" );
            }
            else {
                // The logged-out path ignores the item and opens the page by cmsContentId alone,
                // which may be null if the caller passed null.
                Intent intent = new Intent(HomeActivity.getHostContext(activity), MatchDetailActivity.class);
                intent.putExtra("CMS_CONTENT_ID", cmsContentId);
                activity.startActivity(intent);
            }
        }
    }
}
