package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.DeviceRegistrationResponse;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.cyneria.tod.mobil.R;

/**
 * Result of asking for a new one-time code on the add-device screen: the new code's device id and
 * validity replace the old ones, and registering is turned on again while the countdown restarts.
 */
public final class RegistrationObserver extends ApiResponseObserver<DeviceRegistrationResponse> {
    public final AddSecureDeviceActivity activity;
    public final ProgressDialog progressDialog;

    public RegistrationObserver(Context context, AddSecureDeviceActivity activity, ProgressDialog progressDialog) {
        super(context);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override // ApiResponseObserver
    public final void onResult(DeviceRegistrationResponse response, ErrorModel errorModel) {
        super.onResult(response, errorModel);
        progressDialog.dismiss();
        if (errorModel != null || response == null) {
            return;
        }
        activity.userDeviceId = response.getUserDeviceId();
        activity.remainingSeconds = response.getOTPValiditySeconds();
        ((TextView) activity.findViewById(R.id.tv_message)).setText(response.getMessage());
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        activity.countdownText.setText(activity.formatRemainingTime());
        activity.actionButton.setAlpha(1.0F);
        activity.actionButton.setFocusable(true);
        activity.actionButton.setClickable(true);
        activity.verificationCodeField.setFocusableInTouchMode(true);
        // A countdown still running from the old code is dropped before the new one starts.
        activity.handler.removeCallbacksAndMessages(null);
        if (activity.remainingSeconds > 0) {
            activity.handler.postDelayed(new SecureDeviceCountdownTask(activity), 1000L);
        }
    }
}
