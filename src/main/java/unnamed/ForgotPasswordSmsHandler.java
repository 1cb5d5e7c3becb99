/*
 * Handles two steps of SMS-based password reset for one activity. As an activity-result callback,
 * it reads the received SMS text from the result intent and copies the first run of six or more
 * digits into the code field. As a Volley listener, it closes the progress dialog, records the
 * outcome on the activity's reset-password event and sends it. Depending on the error code, it
 * then shows an error, calls logout, or opens the activation-message screen and finishes.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cyneria.iq.mobil.ForgotPasswordWithActivationMessageActivity;
import com.cyneria.iq.mobil.ForgotPasswordWithSmsValidationActivity;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.BasicResponseModel;
import com.obsalio.Obsalio;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ForgotPasswordSmsHandler implements ActivityResultCallback<ActivityResult>, Response.Listener<BasicResponseModel> {

    public final ForgotPasswordWithSmsValidationActivity activity;

    public ForgotPasswordSmsHandler(ForgotPasswordWithSmsValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ForgotPasswordWithSmsValidationActivity activity = this.activity;
        int defaultCode = ForgotPasswordWithSmsValidationActivity.defaultCode;
        Objects.requireNonNull(activity);
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String smsMessage = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            String smsCode = null;
            // group(0) is the whole first match: "Code 123456 sent" yields "123456", while a
            // five-digit code finds nothing and the field keeps its text.
            Matcher matcher = Pattern.compile("(\\d{6,})").matcher(smsMessage);
            if (matcher.find()) {
                smsCode = matcher.group(0);
            }
            if (smsCode != null) {
                activity.smsCodeField.setText(smsCode);
            }
        }
    }

    @Override
    public void onResponse(BasicResponseModel value) {
        ForgotPasswordWithSmsValidationActivity activity = this.activity;
        BaseResponse response = value;
        AppUtils.dismissProgressDialog(activity.progressDialog);
        response.getMessage();
        // Any code other than OK and NEEDAUTH counts as failure, and the server message is shown
        // in a dialog.
        if (!response.getErrCode().equals("OK") && !response.getErrCode().equals("NEEDAUTH")) {
            activity.resetPasswordEvent.setResetPasswordResut("fail");
            activity.resetPasswordEvent.setFailCause(response.getMessage());
            Obsalio.sendEvent(activity.resetPasswordEvent);
            AppUtils.buildErrorDialog(activity, response.getMessage()).show();
        } else if (response.getErrCode().equals("NEEDAUTH")) {
            activity.resetPasswordEvent.setResetPasswordResut("needauth");
            activity.resetPasswordEvent.setFailCause(response.getMessage());
            Obsalio.sendEvent(activity.resetPasswordEvent);
            AppUtils.logout(activity);
        } else if (response.getErrCode().equals("OK")) {
            activity.resetPasswordEvent.setResetPasswordResut("success");
            Obsalio.sendEvent(activity.resetPasswordEvent);
            // The message carries the email passed to the next screen; when it is null or empty
            // that screen is skipped, but the activity still finishes below.
            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                boolean matchBegins = activity.matchBegins;
                String email = response.getMessage();

                Intent intent = new Intent(activity, ForgotPasswordWithActivationMessageActivity.class);
                intent.putExtra("EXTRA_MATCH_BEGINS", matchBegins);
                intent.putExtra("EXTRA_REFERRING_PAGE", false);
                intent.putExtra("EXTRA_EMAIL", email);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the
                // target in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }
}
