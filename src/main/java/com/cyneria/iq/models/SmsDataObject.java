package com.cyneria.iq.models;

import unnamed.NameAlias;

/**
 * SMS response holding an error code, a message and a timeout.
 */
public class SmsDataObject {

    @NameAlias(value = "errCode")
    private String errCode;

    @NameAlias(value = "message")
    private String message;

    /**
     * The timeout is kept as text. Any numeric use needs parsing, which fails on null or
     * non-numeric input.
     */
    @NameAlias(value = "smsTimeout")
    private String smsTimeout;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public String getSmsTimeout() {
        return smsTimeout;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSmsTimeout(String smsTimeout) {
        this.smsTimeout = smsTimeout;
    }
}
