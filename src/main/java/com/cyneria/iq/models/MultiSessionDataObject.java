/*
 * Plain data holder whose four fields map to the JSON keys errCode, message, result and
 * logoutAction through Gson's SerializedName, read and written only by plain getters and setters
 * with no checks.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class MultiSessionDataObject {

    @SerializedName("errCode")
    private String errCode;

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private boolean result;

    /**
     * A boolean left unset keeps Java's default of false.
     */
    @SerializedName("logoutAction")
    private boolean logoutAction;

    public String getErrCode() {
        return errCode;
    }

    public boolean getLogoutAction() { return logoutAction; }

    public String getMessage() { return message; }

    public boolean getResult() {
        return result;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setLogoutAction(boolean logoutAction) { this.logoutAction = logoutAction; }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
