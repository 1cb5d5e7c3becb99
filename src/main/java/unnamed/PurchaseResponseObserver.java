package unnamed;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

/**
 * Hands the server's answer to a purchase order to the purchase flow: its message on success, the
 * error's message otherwise.
 */
public final class PurchaseResponseObserver extends ApiResponseObserver<BaseResponse> {

    public final PurchaseFlowHandler.ResultCallback resultCallback;

    public PurchaseResponseObserver(Context context, PurchaseFlowHandler.ResultCallback resultCallback) {
        super(context);
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResult(BaseResponse resultObj, ErrorModel apiError) {
        if (apiError != null) {
            resultCallback.error(apiError.message);
        } else {
            resultCallback.onSuccess(resultObj.getMessage());
        }
    }
}
