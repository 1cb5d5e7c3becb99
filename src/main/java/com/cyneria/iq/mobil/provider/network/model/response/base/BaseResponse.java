/*
 * Holds the status, message, session, login and error fields shared by the response classes that
 * extend it. Gson fills these fields from the annotated keys, and each subclass adds its own
 * payload. A separate generic slot lets callers attach one more object with addObject and read it
 * back with mergedObject.
 */
package com.cyneria.iq.mobil.provider.network.model.response.base;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {


    @SerializedName("statusCode")
    private String statusCode;

    @SerializedName("message")
    private String message;

    /**
     * The initializer means getSessionKey does not return null before a value is set, unless
     * setSessionKey later stores null.
     */
    @SerializedName("SessionKey")
    private String SessionKey = "";

    @SerializedName("isLogin")
    private boolean isLogin;

    @SerializedName("errCode")
    private String errorCode;

    @SerializedName("ErrorMessage")
    private String errorMessage;

    private T mergedObject;

    public void addObject(T mergedObject) {
        this.mergedObject = mergedObject;
    }

    public String getErrCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionKey() {
        return SessionKey;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public T mergedObject() {
        return mergedObject;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setSessionKey(String sessionKey) {
        SessionKey = sessionKey;
    }

}
