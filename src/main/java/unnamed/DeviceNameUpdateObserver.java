package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.view.secureDevice.SecureDeviceFragment;

/**
 * Result of renaming a secure device: once the server accepts the new name, the device list is
 * reloaded when the device screen closes.
 */
public final class DeviceNameUpdateObserver extends ApiResponseObserver<BaseResponse> {
    public final SecureDeviceFragment fragment;

    public DeviceNameUpdateObserver(SecureDeviceFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override // ApiResponseObserver
    public final void onResult(BaseResponse response, ErrorModel errorModel) {
        super.onResult(response, errorModel);
        if (errorModel == null && response != null) {
            fragment.refreshDevices = true;
            if (response.getMessage() != null) {
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
