/*
 * Response that adds one value, the help page address read from the liveHelpPageUrl key, to
 * whatever BaseResponse already carries.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class LiveHelpModel extends BaseResponse {

    @SerializedName("liveHelpPageUrl") private String liveHelpPageUrl;

    public LiveHelpModel() {
    }

    public String getLiveHelpPageUrl() {
        return liveHelpPageUrl;
    }

    public void setLiveHelpPageUrl(String liveHelpPageUrl) {
        this.liveHelpPageUrl = liveHelpPageUrl;
    }
}
