/*
 * Login analytics event built on the library's login event type. The constructor hands its
 * argument to the superclass, and setters record the result, failure cause, method and login type.
 * Operating system and app version come from field initializers, and eventCode returns this
 * event's identifier.
 */
package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.events.ObsalioEventLogin;

import com.google.gson.annotations.SerializedName;

public class BCObsalioLoginEvent extends ObsalioEventLogin
{
    private static final String EVENT_CODE = "vka";
    @SerializedName("ea")
    private String loginResult;
    @SerializedName("eb")
    private String failCause;
    @SerializedName("ee")
    private String method;
    @SerializedName("ef")
    private String loginType;
    @SerializedName("eg")
    private String operatingSystem = "android";
    @SerializedName("eh")
    private String appVersion = "1.4.5b177";

    /**
     * The argument goes straight to the superclass constructor; this class keeps no copy of it.
     */
    public BCObsalioLoginEvent(String login)
    {
        super(login);
    }


    public void setLoginResult(String value)
    {
        loginResult = value;
    }

    public void setFailCause(String value)
    {
        failCause = value;
    }

    public void setMethod(String value)
    {
        method = value;
    }

    public void setLoginType(String value)
    {
        loginType = value;
    }

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }
}
