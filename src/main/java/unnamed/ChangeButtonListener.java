/*
 * Checks the three password fields locally, then posts them as JSON on Volley's request queue
 * while a progress dialog shows; a failed check shows an error dialog and sends nothing.
 */
package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.ChangePassword;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;
import com.google.gson.JsonObject;

/**
 * Change button of ChangePassword: each field must be filled and the new password typed twice the
 * same; then the change goes to the server and ChangePasswordResponseHandler shows its answer.
 */
public final class ChangeButtonListener implements View.OnClickListener {
    public final ChangePassword activity;

    public ChangeButtonListener(ChangePassword activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String oldPassword = activity.oldPasswordInput.getText().toString();
        String newPassword = activity.newPasswordInput.getText().toString();
        String confirmPassword = activity.confirmPasswordInput.getText().toString();
        // Any blank field stops here, before the match check, so an empty form gets the
        // empty-password alert rather than the mismatch one.
        if (oldPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()) {
            AppUtils.buildErrorDialog(activity, activity.getString(R.string.alert_emptyPassword)).show();
            return;
        }
        // The comparison is exact with no trimming, so a trailing space makes the two differ.
        if (!newPassword.equals(confirmPassword)) {
            AppUtils.buildErrorDialog(activity, activity.getString(R.string.msg_change_password_error, "")).show();
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("OldPassword", oldPassword);
        body.addProperty("NewPassword", newPassword);
        body.addProperty("ConfirmPassword", confirmPassword);
        // Kept on the activity, where the error lambda below dismisses it.
        activity.progressDialog = AppUtils.showProgressDialog(activity, activity.getString(R.string.info_processing));
        // The body carries the confirmation as well as the new password; failures go to the
        // lambda.
        JsonRequest<BasicResponseModel> request = new JsonRequest<>(1, new ApiEndpoints<>().changePasswordPath,
                body.toString(), BasicResponseModel.class, new ChangePasswordResponseHandler(activity),
                new ErrorResponseListener(activity, message -> {
                    // The progress dialog closes before the error dialog opens with the message.
                    AppUtils.dismissProgressDialog(activity.progressDialog);
                    AppUtils.buildErrorDialog(activity, message).show();
                }));
        VolleyManager.getInstance(activity).addToRequestQueue(request);
    }
}
