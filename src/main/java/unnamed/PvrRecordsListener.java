/*
 * Hands the PVRRecordsModel to onSuccess when the error code is OK. Any other code reports its
 * message through onError, and for NEEDAUTH the user is first logged out through AppUtils.logout
 * with the stored Context.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.cyneria.iq.models.PVRRecordsModel;

public final class PvrRecordsListener implements Response.Listener {
    public final Context context;

    public final ResponseCallback2 callback;

    public PvrRecordsListener(Context context, ResponseCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        PVRRecordsModel responseModel = (PVRRecordsModel) response;

        if (responseModel.getErrCode().equals("OK")) {
            callback.onSuccess(responseModel);
        }
        else {
            if (responseModel.getErrCode().equals("NEEDAUTH"))
                AppUtils.logout(context);

            callback.onError(responseModel.getMessage());
        }
    }
}
