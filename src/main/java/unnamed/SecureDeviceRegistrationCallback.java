/*
 * Handles the device registration reply on behalf of an open dialog. An OK reply either opens the
 * verification screen with the OTP validity, message and user device id, or shows the message and
 * clears GlobalState's awaitingDeviceRegistration flag before redirecting. A NO_PHONE_NUMBER_FOUND
 * error offers an add-phone dialog, and any other failure also clears the flag and redirects. Both
 * dialogs passed in are dismissed at the end in every case.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.DeviceRegistrationResponse;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.cyneria.tod.mobil.R;

public final class SecureDeviceRegistrationCallback extends ApiResponseObserver<DeviceRegistrationResponse> {
    public final Context context;
    public final Dialog dialog;
    public final Dialog progressDialog;

    /**
     * The first context goes to ApiResponseObserver; activityContext is the one used to start the
     * verification activity and show toasts.
     */
    public SecureDeviceRegistrationCallback(Context context, Context activityContext, Dialog dialog, Dialog progressDialog) {
        super(context);
        this.context = activityContext;
        this.dialog = dialog;
        this.progressDialog = progressDialog;
    }

    @Override // ApiResponseObserver
    public final void onResult(DeviceRegistrationResponse response, ErrorModel errorModel) {
        super.onResult(response, errorModel);
        // Success needs a null error model, a non-null reply and errCode "OK".
        if (errorModel == null && response != null && response.getErrCode().equals("OK")) {
            if (response.shouldEnterVerificationCode()) {
                Intent intent = new Intent(this.context, AddSecureDeviceActivity.class);
                intent.putExtra("VALIDITY_SECONDS", response.getOTPValiditySeconds());
                intent.putExtra("MESSAGE", response.getMessage());
                intent.putExtra("USER_DEVICE_ID", response.getUserDeviceId());
                this.context.startActivity(intent);
            } else {
                Toast.makeText(this.context, response.getMessage(), Toast.LENGTH_LONG).show();
                GlobalState.getInstance().awaitingDeviceRegistration = false;
                GlobalState.getInstance().redirectIfNeeded();
            }
        } else if (response != null && response.getErrorMessage() != null && response.getErrorMessage().equals("NO_PHONE_NUMBER_FOUND")) {
            // The add-phone dialog is built on the passed dialog's context before that dialog is
            // dismissed below.
            Context dialogContext = this.dialog.getContext();
            String message = response.getMessage();
            AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext, R.style.MyDialogTheme);
            builder.setCancelable(true);
            builder.setTitle(dialogContext.getString(R.string.str_info).toUpperCase());
            builder.setMessage(message);
            builder.setPositiveButton(dialogContext.getString(R.string.label_add_phone_number), new AddPhoneNumberListener(dialogContext, 1));
            builder.setNegativeButton(dialogContext.getString(R.string.label_remind_me_later), NegativeClickListener.INSTANCE);
            builder.create().show();
        } else {
            GlobalState.getInstance().awaitingDeviceRegistration = false;
            GlobalState.getInstance().redirectIfNeeded();
        }
        // These dismissals run after every branch, including the one that starts the verification
        // activity.
        this.progressDialog.dismiss();
        this.dialog.dismiss();
    }
}
