/*
 * Observes the watched-list API call for a WatchedListPresenter, whose view must be a
 * WatchedListFragment. A failure goes to the base observer first, then shows a server-error toast
 * only while the fragment is attached. A non-null response, after the base handling, takes the
 * fragment out of edit mode.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedListFragment;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

public final class WatchedListCallback extends ApiResponseObserver {

   public final WatchedListPresenter holder;

   public WatchedListCallback(WatchedListPresenter holder, Context context) {
      super(context);
      this.holder = holder;
   }

   @Override
   public void onError(Throwable e) {
      super.onError(e);
      WatchedListFragment fragment = (WatchedListFragment) holder.view;

      // isAdded guards getContext, which returns null once the fragment is detached.
      if (fragment.isAdded()) {
         Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.err_server), Toast.LENGTH_LONG).show();
      }
   }

   @Override
   public void onResult(BaseResponse result, ErrorModel error) {
      BasicResponseModel basicResponse = (BasicResponseModel) result;
      super.onResult(basicResponse, error);

      if(basicResponse != null) {
         WatchedListFragment watchedListFragment= (WatchedListFragment) holder.view;
         watchedListFragment.resetEditMode();
      }
   }
}
