package com.cyneria.iq.models.setrating;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import unnamed.NameAlias;

/**
 * Adds three string fields to the base response; nothing in this class sets them, so they are
 * read-only here.
 */
public class RatingValueResponse extends BaseResponse {

    @NameAlias("MemberAction")
    private String memberAction;

    @NameAlias("SdpMessage")
    private String sdpMessage;

    @NameAlias("SdpMessageCode")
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
