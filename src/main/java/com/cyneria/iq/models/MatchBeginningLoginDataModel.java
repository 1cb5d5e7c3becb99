package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import unnamed.NameAlias;

public class MatchBeginningLoginDataModel extends BaseResponse {

    /**
     * Public field read directly. It is null if the response carried no key.
     */
    @NameAlias("SessionKey") public String sessionKey;
}
