/*
 * Holds four strings mapped to the JSON keys authInfo, authHash, errCode and message. Each has a
 * getter and a setter as well as being public.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class OctoTicketDataObject {
    public OctoTicketDataObject() {
    }

    /**
     * The fields are public, so callers can write them directly and bypass the setters. Both
     * routes change the same field.
     */
    @SerializedName("authInfo")
    public String authInfo;

    @SerializedName("authHash")
    public String authHash;

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("message")
    public String message;


    public String getAuthHash() {
        return authHash;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setAuthHash(String authHash) {
        this.authHash = authHash;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
