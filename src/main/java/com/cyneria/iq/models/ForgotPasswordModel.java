/*
 * Carries a forgot-password response. Duration, errCode and message come from the JSON keys named
 * in @SerializedName, while result has no annotation and is matched by its field name.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordModel {

    /**
     * Primitive int, so an absent duration reads as 0.
     */
    @SerializedName("duration")
    public int duration;

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("message")
    public String message;

    /**
     * Boxed Boolean, so it stays null when the response omits it, and unboxing it then throws.
     */
    public Boolean result;

    public int getDuration() {
        return duration;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getResult() {
        return result;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
