/*
 * Response that adds only a public session key, read from the SessionKey key, to BaseResponse.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class MatchBeginningLoginDataModel extends BaseResponse {

    @SerializedName("SessionKey") public String sessionKey;
}
