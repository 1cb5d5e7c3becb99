package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cyneria.iq.mobil.SmsVerificationActivity;

/**
 * Outcome of api/checkverificationcode for an offer: success closes the verification screen with
 * RESULT_OK, a failure shows the message and keeps it open.
 */
public final class SmsCheckCallback implements ResponseCallback2 {
    public final SmsVerificationActivity activity;
    public final ProgressDialog progressDialog;

    public SmsCheckCallback(SmsVerificationActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.dismissProgressDialog(progressDialog);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(String message) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.buildErrorDialog(activity, message).show();
    }
}
