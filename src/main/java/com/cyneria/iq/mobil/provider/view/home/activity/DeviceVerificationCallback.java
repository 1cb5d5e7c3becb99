/*
 * Handles the reply to a device-verification request made from HomeActivity. After the base
 * observer's own handling, a null reply ends processing. A verified device opens
 * MyDevicesActivity. An unverified device whose error code is "OK" switches the home screen to the
 * account page and shows the secure-device dialog. Any other reply leaves the screen unchanged.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.mobil.provider.view.secureDevice.MyDevicesActivity;

import unnamed.ApiResponseObserver;
import unnamed.AppUtils;
import unnamed.ErrorModel;

public final class DeviceVerificationCallback extends ApiResponseObserver<UserDeviceCommonResponse> {

    /**
     * The screen that is navigated on a result; it is kept apart from the Context handed to the
     * base observer.
     */
    public final HomeActivity activity;

    public DeviceVerificationCallback(HomeActivity mContext, Context context) {
        super(context);
        activity = mContext;
    }

    @Override public final void onResult(UserDeviceCommonResponse apiModel, ErrorModel errorModel) {
        super.onResult(apiModel, errorModel);
        if (apiModel == null) {
            return;
        }

        // The error code is dereferenced without a null check.
        if (apiModel.getIsVerified()) {
            // The Intent is built from the host context that HomeActivity exposes for this
            // activity, and started from the activity itself.
            Intent myDevices = new Intent(HomeActivity.getHostContext(activity), MyDevicesActivity.class);
            activity.startActivity(myDevices);
        } else if (apiModel.getErrCode().equals("OK")) {
            HomeActivity activity = this.activity;
            activity.showPage(HomeActivity.HomePage.ACCOUNT, true);
            // The false argument and null listener are passed as they stand; this branch runs only
            // after the account page has been shown.
            AppUtils.showSecureDeviceDialog(false, null);
        }
    }
}
