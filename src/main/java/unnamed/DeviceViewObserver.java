package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.tod.mobil.R;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Shows the Account tab's devices row (cl_devices) when the device service answers "OK" for the
 * user, and hides it otherwise.
 */
public final class DeviceViewObserver extends DisposableSingleObserver<UserDeviceCommonResponse> {
    public final View view;

    public DeviceViewObserver(View view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(UserDeviceCommonResponse response) {
        boolean available = response != null && "OK".equals(response.getErrCode());
        view.findViewById(R.id.cl_devices).setVisibility(available ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onError(Throwable error) {
        view.findViewById(R.id.cl_devices).setVisibility(View.GONE);
    }
}
