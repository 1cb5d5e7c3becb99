/*
 * Handles a live sports API response for a gallery fragment. The base observer always sees the
 * result first. A null response or an empty slider list then ends handling. Otherwise a logged-in
 * user has the first slider item opened through LiveBlackoutHelper with the fragment title, and a
 * logged-out user is sent to MatchDetailActivity with the stored content id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsResponse;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;

import java.util.List;

public final class LiveSportsCallback2 extends ApiResponseObserver<LiveSportsResponse> {
    public final GalleryImageFragment fragment;
    public final String contentId;

    @Override
    public final void onResult(LiveSportsResponse result, ErrorModel errorModel) {
        // Called before the null checks so the base handling runs even for a null result.
        super.onResult(result, errorModel);
        if (result == null) {
            return;
        }
        List<LiveSportsItem> sliderList = result.getLiveSportsSliderList();
        if (sliderList == null || sliderList.isEmpty()) {
            return;
        }

        if (AppUtils.isLoggedIn(fragment.context)) {
            // Only the first slider item is used; later items are ignored.
            LiveSportsItem item = sliderList.get(0);
            LiveBlackoutHelper helper = new LiveBlackoutHelper(fragment.context);
            // The host activity must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            helper.openLiveEvent((AppCompatActivity) fragment.getActivity(), item, null, fragment.title);
        } else {
            Intent intent = new Intent(fragment.context, MatchDetailActivity.class);
            // The detail screen receives the content id given to this callback, not anything taken
            // from the response.
            intent.putExtra("CMS_CONTENT_ID", contentId);
            fragment.startActivity(intent);
        }
    }

    public LiveSportsCallback2(GalleryImageFragment fragment, Context context, String contentId) {
        super(context);
        this.fragment = fragment;
        this.contentId = contentId;
    }
}
