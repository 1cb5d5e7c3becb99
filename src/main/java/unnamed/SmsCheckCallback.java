package unnamed;

import android.app.ProgressDialog;

import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.models.SmsVerificationModel;
import com.cyneria.tod.mobil.R;

/**
 * Outcome of api/checkverificationcode for an offer: success shows the server's message, whose
 * button reports the purchase and closes the verification screen with RESULT_OK; a failure shows
 * the message and keeps it open.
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
        SmsVerificationModel model = (SmsVerificationModel) result;
        AppUtils.buildInfoDialog(activity, model.getMessage())
                .setPositiveButton(activity.getString(R.string.info_ok), new DialogClickListener2(this, model, 2)).show();
        AnalyticsTracker.trackDialogDisplay(activity, "Info", model.getMessage());
    }

    @Override
    public void onError(String message) {
        AppUtils.dismissProgressDialog(progressDialog);
        AppUtils.buildErrorDialog(activity, message).show();
    }
}
