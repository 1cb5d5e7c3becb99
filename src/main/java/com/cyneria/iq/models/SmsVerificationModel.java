package com.cyneria.iq.models;

import unnamed.NameAlias;

/**
 * Fields are public and declared after the accessors. duration is 0 until set.
 */
public class SmsVerificationModel {

    @NameAlias(value = "duration")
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

    @NameAlias(value =  "errCode")
    public String errCode;

    /**
     * maxTryCount is a String, so comparing it with a counter needs parsing first.
     */
    @NameAlias(value =  "maxTryCount")
    public String maxTryCount;

    @NameAlias(value =  "message")
    public String message;
}
