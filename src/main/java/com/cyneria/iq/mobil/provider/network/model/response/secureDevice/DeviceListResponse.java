/*
 * A Gson-bound answer with one field, read from the UserDeviceList key; DevicesFragment's loader
 * publishes the whole response through its live data.
 */
package com.cyneria.iq.mobil.provider.network.model.response.secureDevice;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GetUserDeviceList: every device registered to the user.
 */
public class DeviceListResponse extends BaseResponse {

    @SerializedName("UserDeviceList")
    private List<UserDeviceCommonResponse> userDeviceList;

    /**
     * Returns the list as parsed, null when the answer had no UserDeviceList key.
     */
    public List<UserDeviceCommonResponse> getUserDeviceList() {
        return userDeviceList;
    }
}
