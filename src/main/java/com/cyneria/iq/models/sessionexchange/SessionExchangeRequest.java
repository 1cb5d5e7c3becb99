package com.cyneria.iq.models.sessionexchange;

import unnamed.NameAlias;

/**
 * Write-only: the auth code has a setter but no getter.
 */
public class SessionExchangeRequest {
    @NameAlias("AuthCode")
    private String authCode;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
