package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;

/**
 * Answer to the one-time code that registers this device. The base class reports errors; an
 * accepted code keeps the device id, shows the server's message and closes the screen with RESULT_OK.
 */
public final class DeviceRegistrationCallback extends ApiResponseObserver<BaseResponse> {
    public final AddSecureDeviceActivity activity;
    public final ProgressDialog progressDialog;

    public DeviceRegistrationCallback(AddSecureDeviceActivity activity, Context context, ProgressDialog progressDialog) {
        super(context);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResult(BaseResponse response, ErrorModel errorModel) {
        super.onResult(response, errorModel);
        AppUtils.dismissProgressDialog(progressDialog);
        if (response != null && errorModel == null) {
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
            // Kept under the keys the next login and start read, so this device is not asked for again
            AppUtils.registerSecureDevice(activity, AppUtils.getCurrentUser(activity), activity.userDeviceId);
            GlobalState.getInstance().awaitingDeviceRegistration = false;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
