/*
 * Passes the whole FollowMeListDataModel to onSuccess when the error code is OK; any other code
 * sends its message to onError.
 */
package unnamed;

import com.android.volley.Response;

import com.cyneria.iq.models.FollowMeListDataModel;

public final class FollowMeListener implements Response.Listener {
    public final ResponseCallback2 callback;

    public FollowMeListener(ResponseCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        FollowMeListDataModel responseModel = (FollowMeListDataModel) response;

        if (responseModel.getErrCode().equals("OK")) {
            callback.onSuccess(responseModel);
        }
        else {
            callback.onError(responseModel.getMessage());
        }
    }
}
