package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import unnamed.NameAlias;

/**
 * Response carrying the URL object under "OIMUrl". It is null until set.
 */
public class OimUrlModel extends BaseResponse {

    @NameAlias("OIMUrl")
    private OimUrl oimUrl;

    public OimUrl getOimUrl() {
        return oimUrl;
    }

    public void setOimUrl(OimUrl oimUrl) {
        this.oimUrl = oimUrl;
    }
}
