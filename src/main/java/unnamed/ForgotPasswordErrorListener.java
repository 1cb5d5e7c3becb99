/*
 * Volley error listener for the SMS-validated password reset screen: it dismisses the activity's
 * progress dialog and shows an error dialog.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;
import com.cyneria.iq.mobil.ForgotPasswordWithSmsValidationActivity;
import com.cyneria.tod.mobil.R;

public final class ForgotPasswordErrorListener implements Response.ErrorListener {
    public final ForgotPasswordWithSmsValidationActivity activity;

    public ForgotPasswordErrorListener(ForgotPasswordWithSmsValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils
                .dismissProgressDialog(activity.progressDialog);
        // The error itself is not read; every failure shows the same message, formatted with the
        // fixed argument 146.
        AppUtils
                .buildErrorDialog(activity, activity.getResources().getString(R.string.msg_change_password_error, Integer.valueOf(146)))
                .show();
    }
}
