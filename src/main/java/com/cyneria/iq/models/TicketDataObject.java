/*
 * Response model carrying a CDN URI and a list of extra-parameter objects, read by Gson from the
 * cdnUri and extraParameters keys. Both stay null when their keys are absent, and
 * getExtraParameters returns the stored list itself rather than a copy.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TicketDataObject extends BaseResponse {

    @SerializedName(value = "cdnUri")
    private String cdnUri;

    @SerializedName(value = "extraParameters")
    private List<TicketDataExtraParametersObject> extraParameters;

    public String getCdnUri() {
        return cdnUri;
    }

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
