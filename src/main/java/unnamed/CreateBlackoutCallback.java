/*
 * Bridges an API observer to a ResponseCallback2 for blackout creation. A successful result is
 * handed on as a CreateBlackoutDataModel, and a failure is logged through the base observer and
 * then turned into a general error message.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.CreateBlackoutDataModel;
import com.cyneria.tod.mobil.R;

public final class CreateBlackoutCallback extends ApiResponseObserver{
    public final TvApiClient presenter;
    public final ResponseCallback2 callback;
    public CreateBlackoutCallback(TvApiClient presenter, Context context, ResponseCallback2 callback) {
        super(context);
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(presenter.context.getResources().getString(R.string.msg_general_error, 107));
    }

    @Override
    public final void onResult(BaseResponse data, ErrorModel errorModel) {
        // Throws ClassCastException if the response is of any other type.
        CreateBlackoutDataModel model = (CreateBlackoutDataModel) data;
        callback.onSuccess(model);
    }
}
