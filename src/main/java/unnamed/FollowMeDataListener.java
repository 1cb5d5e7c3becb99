/*
 * Handles the result of a follow-me list request for a SmartBingeView by finding the entry whose
 * product id matches the view's next episode and attaching that entry to the episode. Failures
 * change nothing.
 */
package unnamed;

import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.Products;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FollowMeDataListener implements ResponseCallback2 {
    public final SmartBingeView smartBingeView;

    @Override
    public final void onSuccess(Object item) {
        // Any result that is not a FollowMeListDataModel, null included, is treated as having no
        // list, so nothing is set.
        if (!(item instanceof FollowMeListDataModel)) {
            item = null;
        }
        FollowMeListDataModel response = (FollowMeListDataModel) item;
        List<FollowMeListDataModel.FollowMeData> followMeList = response != null ? response.getFollowMeList() : null;
        if (followMeList != null) {
            for (FollowMeListDataModel.FollowMeData data : followMeList) {
                // Entries without a product id are skipped, so a missing next episode, whose id
                // reads as null, cannot match one.
                if (data.getProductId() != null) {
                    Products nextEpisode = this.smartBingeView.nextEpisode;
                    if (Intrinsics.areEqual(nextEpisode != null ? nextEpisode.getProductId() : null, data.getProductId())) {
                        Products nextEpisode2 = this.smartBingeView.nextEpisode;
                        if (nextEpisode2 != null) {
                            nextEpisode2.setFollowmeData(data);
                        }
                        // Only the first matching entry is applied.
                        break;
                    }
                }
            }
        }
    }

    public FollowMeDataListener(SmartBingeView smartBingeView) {
        this.smartBingeView = smartBingeView;
    }

    @Override
    public final void onError(String strError) {
        // Errors are ignored.
    }
}
