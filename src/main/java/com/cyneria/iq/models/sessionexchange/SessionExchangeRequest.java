/*
 * Gson request body that carries a single auth code under the JSON key AuthCode.
 */
package com.cyneria.iq.models.sessionexchange;

import com.google.gson.annotations.SerializedName;

public class SessionExchangeRequest {
    @SerializedName("AuthCode")
    private String authCode;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
