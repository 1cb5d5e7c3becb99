/*
 * Extends BaseResponse with a watermark string and an int maxAge that Gson reads; maxAge has no
 * setter and is 0 when its key is missing.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class WatermarkDataModel extends BaseResponse {

    @SerializedName(value = "watermark")
    public String watermark;
    @SerializedName(value = "maxAge")
    public int maxAge;

    public int getMaxAge() {
        return this.maxAge;
    }

    public String getWatermark() {
        return this.watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }
}
