/*
 * Sends the order reply to onSuccess when its error code is OK and otherwise passes its message to
 * onError; requestSmsVerification uses it whichever order endpoint it picks.
 */
package unnamed;

import com.android.volley.Response;

import com.cyneria.iq.models.SmsVerificationModel;

public final class SmsVerificationListener implements Response.Listener {
    public final ResponseCallback2 callback;

    public SmsVerificationListener(ResponseCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        SmsVerificationModel verificationModel = (SmsVerificationModel) response;

        if (verificationModel.getErrCode().equals("OK")) {
            callback.onSuccess(verificationModel);
        }
        else {
            callback.onError(verificationModel.getMessage());
        }
    }
}
