/*
 * Handles the server reply to a password change request: it always closes the progress dialog
 * first, then branches on the reply's error code to show an error, log the user out, show an info
 * message or close the screen.
 */
package unnamed;

import com.android.volley.Response;

import com.cyneria.iq.mobil.ChangePassword;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

public final class ChangePasswordResponseHandler implements Response.Listener {
    public final ChangePassword activity;

    public ChangePasswordResponseHandler(ChangePassword changePassword) {
        this.activity = changePassword;
    }

    @Override
    public void onResponse(Object response) {
        final BasicResponseModel changePasswordResponse = (BasicResponseModel) response;
        AppUtils.dismissProgressDialog(this.activity.progressDialog);
        // Any code other than OK or NEEDAUTH is treated as a failure, and the server's message
        // goes into an error dialog.
        if (!changePasswordResponse.getErrCode().equals("OK") && !changePasswordResponse.getErrCode().equals("NEEDAUTH")) {
            AppUtils.buildErrorDialog(this.activity.activity, changePasswordResponse.getMessage()).show();
        } else if (changePasswordResponse.getErrCode().equals("NEEDAUTH")) {
            // NEEDAUTH shows nothing and only logs the user out.
            AppUtils.logout(this.activity.activity);
        } else if (changePasswordResponse.getErrCode().equals("OK") && changePasswordResponse.getMessage() != null && !changePasswordResponse.getMessage().equals("")) {
            AppUtils.buildInfoDialog(this.activity.activity, changePasswordResponse.getMessage())
                    .setPositiveButton(this.activity.getString(R.string.btn_ok), new ErrorDialogClickListener(this, changePasswordResponse))
                    .show();
            AnalyticsTracker.trackDialogDisplay(this.activity.activity, "Info", changePasswordResponse.getMessage());
        } else {
            // An OK reply with a null or empty message closes the screen without any dialog.
            this.activity.finish();
        }
    }
}
