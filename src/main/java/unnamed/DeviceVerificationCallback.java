/*
 * Handles the reply to a device verification request once the base observer has processed it. A
 * verified device opens the device list screen from the stored activity. An unverified reply whose
 * error code is "OK" switches home to the account tab and shows the secure-device dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.MyDevicesActivity;

public final class DeviceVerificationCallback extends ApiResponseObserver<UserDeviceCommonResponse> {
    public final Activity sourceActivity;

    public DeviceVerificationCallback(Activity activity, Context context) {
        super(context);
        this.sourceActivity = activity;
    }

    @Override
    public final void onResult(UserDeviceCommonResponse response, ErrorModel error) {
        super.onResult(response, error);
        // A null response ends handling here, after the base class has already seen it.
        if (response == null) {
            return;
        }
        if (response.getIsVerified()) {
            Intent intent = new Intent(this.sourceActivity, MyDevicesActivity.class);
            this.sourceActivity.startActivity(intent);
        } else if (response.getErrCode().equals("OK")) {
            HomeActivity.selectAccountTab();
            AppUtils.showSecureDeviceDialog(false, null);
        }

    }
}
