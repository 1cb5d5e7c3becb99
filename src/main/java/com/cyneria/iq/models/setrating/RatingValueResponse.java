/*
 * Response model for a rating request that extends BaseResponse with three strings read from the
 * JSON keys MemberAction, SdpMessage and SdpMessageCode; with no setters shown, Gson fills these
 * fields by reflection.
 */
package com.cyneria.iq.models.setrating;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class RatingValueResponse extends BaseResponse {

    @SerializedName("MemberAction")
    private String memberAction;

    @SerializedName("SdpMessage")
    private String sdpMessage;

    @SerializedName("SdpMessageCode")
    private String sdpMessageCode;

    public String getMemberAction() {
        return memberAction;
    }

    public String getSdpMessage() {
        return sdpMessage;
    }

    public String getSdpMessageCode() {
        return sdpMessageCode;
    }

}
