/*
 * Calls onResponse for every reply whose error code is not ERR, a null code included. An ERR reply
 * only triggers onFinished, and onResponse is not called.
 */
package unnamed;

import com.android.volley.Response;

import com.cyneria.iq.models.BasicResponseModel;

public final class ProductDetailsListener implements Response.Listener {
    public final BasicResponseCallback callback;

    public ProductDetailsListener(BasicResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        BasicResponseModel responseModel = (BasicResponseModel) response;

        if (!"ERR".equals(responseModel.getErrCode())) {
            callback.onResponse(responseModel);
            return;
        }

        responseModel.getMessage();
        callback.onFinished();
    }
}
