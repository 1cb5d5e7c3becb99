package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import unnamed.NameAlias;

/**
 * Response holding a CDN URI and its list of extra parameters.
 */
public class TicketDataObject extends BaseResponse {

    @NameAlias(value = "cdnUri")
    private String cdnUri;

    @NameAlias(value = "extraParameters")
    private List<TicketDataExtraParametersObject> extraParameters;

    public String getCdnUri() {
        return cdnUri;
    }

    /**
     * Returns the stored list itself, or null when it was never set.
     */
    public List<TicketDataExtraParametersObject> getExtraParameters() {
        return extraParameters;
    }

    public void setCdnUri(String cdnUri) {
        this.cdnUri = cdnUri;
    }

    public void setExtraParameters(List<TicketDataExtraParametersObject> extraParameters) {
        this.extraParameters = extraParameters;
    }
}
