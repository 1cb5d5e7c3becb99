package unnamed;

import com.cyneria.iq.models.BasicResponseModel;

public final class BasicResponseListener implements RequestCallbacks.ResponseListener {
    public final BasicResponseCallback callback;

    public BasicResponseListener(BasicResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        BasicResponseModel responseModel = (BasicResponseModel) response;

        // Only errCode exactly "ERR" counts as failure; any other code, null included, reaches
        // onResponse.
        if (!"ERR".equals(responseModel.getErrCode())) {
            callback.onResponse(responseModel);
            return;
        }

        // The message is read but dropped, so failure reaches the callback only as onFinished.
        responseModel.getMessage();
        callback.onFinished();
    }
}
