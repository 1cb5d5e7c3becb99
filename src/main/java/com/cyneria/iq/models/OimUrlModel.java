/*
 * Extends BaseResponse with one nested OimUrl taken from the JSON key OIMUrl. The field stays null
 * if that key is absent.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class OimUrlModel extends BaseResponse {

    @SerializedName("OIMUrl")
    private OimUrl oimUrl;

    public OimUrl getOimUrl() {
        return oimUrl;
    }

    public void setOimUrl(OimUrl oimUrl) {
        this.oimUrl = oimUrl;
    }
}
