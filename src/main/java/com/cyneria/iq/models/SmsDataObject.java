/*
 * Gson model for an SMS reply holding an error code, a message and smsTimeout, all kept as strings
 * exactly as received. A caller that needs a number must parse smsTimeout itself and handle null
 * or non-numeric text.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class SmsDataObject {

    @SerializedName(value = "errCode")
    private String errCode;

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "smsTimeout")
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
