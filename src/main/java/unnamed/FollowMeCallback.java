package unnamed;

import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.Products;

import java.util.ArrayList;
import java.util.List;

/**
 * Attaches the follow-me data of the response to the matching episodes and refreshes the list.
 */
public final class FollowMeCallback implements ResponseCallback2 {
  public final SeasonEpisodesFragment fragment;

  /**
   * @param result the follow-me list response
   */
  @Override
  public void onSuccess(Object result) {
    // The result must be a FollowMeListDataModel; any other type throws ClassCastException.
    List<FollowMeListDataModel.FollowMeData> followDataList =
        ((FollowMeListDataModel) result).getFollowMeList();
    // A null or empty list leaves the episodes, the parent flag and the adapter untouched.
    if (null != followDataList && !followDataList.isEmpty()) {
      boolean onlyFollowMeList = false;
      // Every episode is checked against every entry. A later entry with the same product id
      // overwrites an earlier one.
      for (Products product : (ArrayList<Products>) fragment.episodes) {
        for (FollowMeListDataModel.FollowMeData followMeData : followDataList) {
          if (product.getProductId().equals(followMeData.getProductId())) {
            product.setFollowmeData(followMeData);
            // Stays false when no episode matched, and the parent flag is then set to false.
            onlyFollowMeList = true;
          }
        }
      }

      ProductDetailFragment parentSeasonsFragment = fragment.parentSeasonsFragment;
      if (null != parentSeasonsFragment) {
        parentSeasonsFragment.hasFollowMeData = onlyFollowMeList;
      }
      fragment.episodeAdapter.notifyDataSetChanged();
    }
  }

  public FollowMeCallback(SeasonEpisodesFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * @param errorMessage the error message
   */
  @Override
  public void onError(String errorMessage) {
    // ignore errors here
  }
}
