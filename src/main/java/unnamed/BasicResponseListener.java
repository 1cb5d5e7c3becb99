/*
 * Adapts Volley responses and error callbacks to a BasicResponseCallback. A response whose error
 * code is anything but "ERR" goes to onResponse, while an "ERR" response or an error only calls
 * onFinished.
 */
package unnamed;

import com.android.volley.Response;

import com.cyneria.iq.models.BasicResponseModel;

public final class BasicResponseListener
implements ErrorResponseListener.Callback,
Response.Listener {
    public final BasicResponseCallback listener;

    @Override
    public final void onError(String string) {
        this.listener.onFinished();
    }

    @Override
    public final void onResponse(Object object) {
        BasicResponseModel responseModel = (BasicResponseModel) object;

        // A null error code is treated as success, because "ERR".equals(null) is false.
        if (!"ERR".equals(responseModel.getErrCode())) {
            this.listener.onResponse(responseModel);
            return;
        }

        responseModel.getMessage();
        this.listener.onFinished();
    }

    public BasicResponseListener(BasicResponseCallback basicResponseCallback) {
        this.listener = basicResponseCallback;
    }
}
