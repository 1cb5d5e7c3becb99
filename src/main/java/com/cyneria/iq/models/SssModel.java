/*
 * Response model whose one field, sslUrl, Gson fills from the SSSURL key, which differs from the
 * field name.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class SssModel extends BaseResponse {

    @SerializedName(value = "SSSURL")
    private String sslUrl;

    public String getSslUrl() {
        return sslUrl;
    }

    public void setSslUrl(String sslUrl) {
        this.sslUrl = sslUrl;
    }
}
