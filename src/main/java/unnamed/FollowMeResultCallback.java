/*
 * Receives a follow-me list response and attaches each entry to the product in the fragment's list
 * that has the same product id, then refreshes the adapter. Errors are ignored.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedListFragment;
import com.cyneria.iq.models.FollowMeListDataModel;
import com.cyneria.iq.models.Products;

import java.util.List;

public final class FollowMeResultCallback implements ResponseCallback2 {
    public final WatchedListFragment owner;

    @Override
    public final void onError(String message) {

    }

    @Override
    public final void onSuccess(Object response) {
        FollowMeListDataModel followMe = (FollowMeListDataModel) response;
        List<FollowMeListDataModel.FollowMeData> followMeList = followMe.getFollowMeList();
        // The nested scan costs products times entries. The inner break keeps only the first
        // matching entry for each product, and products with no match keep their previous data.
        for (int i = 0; i < owner.products.size(); i++) {
            for (int j = 0; j < followMeList.size(); j++) {
                if (((Products) owner.products.get(i)).getProductId().equals(followMeList.get(j).getProductId())) {
                    ((Products) owner.products.get(i)).setFollowmeData(followMeList.get(j));
                    break;
                }
            }
        }
        owner.adapter.notifyDataSetChanged();
    }

    public FollowMeResultCallback(WatchedListFragment owner) {
        this.owner = owner;
    }
}
