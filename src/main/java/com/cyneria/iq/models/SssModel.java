package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import unnamed.NameAlias;

/**
 * Response carrying one URL.
 */
public class SssModel extends BaseResponse {

    /**
     * The key is SSSURL, while the field and accessors are named sslUrl.
     */
    @NameAlias(value = "SSSURL")
    private String sslUrl;

    public String getSslUrl() {
        return sslUrl;
    }

    public void setSslUrl(String sslUrl) {
        this.sslUrl = sslUrl;
    }
}
