/*
 * Handles the show-case API response for a ContentPresenter. The base ApiResponseObserver sees the
 * result first; then a non-null response's show-case data goes to the presenter's host, which must
 * be a LiveSportsFragment, to show banners.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsFragment;
import com.cyneria.iq.models.ShowCaseModel;

public final class ShowCaseCallback extends ApiResponseObserver {
   public final ContentPresenter holder;

   public ShowCaseCallback(ContentPresenter holder, Context context) {
      super(context);
      this.holder = holder;
   }

   public final void onResult(BaseResponse result, ErrorModel error) {
      ShowCaseModel showCaseResponse = (ShowCaseModel) result;
      super.onResult(showCaseResponse, error);
      if (showCaseResponse != null) {
         ((LiveSportsFragment) this.holder.host).showBanners(showCaseResponse.getShowCaseData());
      }

   }
}
