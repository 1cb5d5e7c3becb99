package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.mobil.provider.view.secureDevice.MyDevicesActivity;

/**
 * Answer of the Account tab's "devices" button. A verified device opens MyDevicesActivity; an
 * unverified one with error code "OK" shows the secure device dialog. The button takes taps again
 * once the answer is in.
 */
public final class DevicesObserver extends ApiResponseObserver<UserDeviceCommonResponse> {
    public final AccountFragment fragment;

    public DevicesObserver(AccountFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onResult(UserDeviceCommonResponse response, ErrorModel error) {
        super.onResult(response, error);
        fragment.devicesRequestAllowed = true;
        if (response == null) {
            return;
        }
        if (response.getIsVerified()) {
            fragment.startActivity(new Intent(fragment.requireContext(), MyDevicesActivity.class));
        } else if ("OK".equals(response.getErrCode())) {
            AppUtils.showSecureDeviceDialog(false, null);
        }
    }
}
