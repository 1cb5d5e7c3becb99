/*
 * Reads a single StartMode integer from the reply, in addition to the shared BaseResponse fields.
 * The value stays 0 when the key is missing.
 */
package com.cyneria.iq.mobil.provider.network.model.response;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class StartModeResponse extends BaseResponse {

    @SerializedName("StartMode")
    private int startMode;

    public int getStartMode() {
        return startMode;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }

}
