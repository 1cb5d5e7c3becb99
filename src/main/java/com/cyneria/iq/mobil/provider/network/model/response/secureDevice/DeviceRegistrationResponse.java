package com.cyneria.iq.mobil.provider.network.model.response.secureDevice;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of SendOTPForDeviceRegistration: the device id the code was sent for and how many
 * seconds the code stays valid.
 */
public class DeviceRegistrationResponse extends BaseResponse {

    @SerializedName("UserDeviceId")
    private String userDeviceId;

    @SerializedName("OTPValiditySeconds")
    private int otpValiditySeconds;

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public int getOTPValiditySeconds() {
        return otpValiditySeconds;
    }

    /** A code was sent and is still valid: the user types it on the add-device screen. */
    public boolean shouldEnterVerificationCode() {
        return otpValiditySeconds > 0;
    }
}
