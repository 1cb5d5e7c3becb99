/*
 * Gson model for an SMS verification reply: duration as an int, plus errCode, maxTryCount and
 * message as strings. The fields are public and declared after the accessors. A missing duration
 * falls back to 0, while the string fields stay null, and maxTryCount arrives as text rather than
 * a number.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class SmsVerificationModel {

    @SerializedName(value = "duration")
    public int duration;

    public int getDuration() {
        return duration;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMaxTryCount() {
        return maxTryCount;
    }

    public String getMessage() {
        return message;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMaxTryCount(String maxTryCount) {
        this.maxTryCount = maxTryCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName(value =  "errCode")
    public String errCode;

    @SerializedName(value =  "maxTryCount")
    public String maxTryCount;

    @SerializedName(value =  "message")
    public String message;
}
