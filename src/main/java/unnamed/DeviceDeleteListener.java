package unnamed;

import android.content.DialogInterface;

import com.cyneria.iq.mobil.provider.view.secureDevice.SecureDeviceFragment;

/**
 * Positive button of the secure-device confirmations: kind 4 (log out an unsecure device) and
 * kind 5 (delete a device) both remove the shown device through SecureDeviceFragment.deleteDevice.
 */
public final class DeviceDeleteListener implements DialogInterface.OnClickListener {
    public final SecureDeviceFragment fragment;
    public final int kind;

    public DeviceDeleteListener(SecureDeviceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteDevice();
    }
}
