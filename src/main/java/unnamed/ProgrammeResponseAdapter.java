/*
 * Adapts a Volley response listener to a ChannelResultCallback. The responseType fixed at
 * construction decides how each response is cast and judged.
 */
package unnamed;

import com.android.volley.Response;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.iq.models.ProgrammeDetailObject;

public final class ProgrammeResponseAdapter implements Response.Listener {
    public final AsyncLoader.ChannelResultCallback callback;
    public final int responseType;

    public ProgrammeResponseAdapter(AsyncLoader.ChannelResultCallback callback, int responseType) {
        this.responseType = responseType;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // Type 0 casts to ProgrammeDetailObject and always reports success. Type 1 checks the
        // error code. Any other value passes a BasicResponseModel on as success without a check.
        // If the response has a different runtime type, the cast throws ClassCastException.
        if (responseType == 0) {
            ProgrammeDetailObject epgResponse = (ProgrammeDetailObject) response;
            callback.onSuccess(epgResponse);
        } else if (responseType == 1) { // only an "OK" error code counts as success
            BaseResponse basicResponseModel = (BasicResponseModel) response;
            if (basicResponseModel.getErrCode().equals("OK"))
                callback.onSuccess(basicResponseModel);
            else
                callback.onError(basicResponseModel.getMessage());
        } else {
            BasicResponseModel basicResponseModel = (BasicResponseModel) response;
            callback.onSuccess(basicResponseModel);
        }
    }
}
