/*
 * Password-reset analytics event. Unlike the other events here that carry operating system and app
 * version, these two fields have no initial values and stay null unless their setters are called.
 * Callers also record the referring page, method, result, failure cause, analyticsId,
 * otpReferanceNumber and reset type. Only method has a getter, and eventCode returns the event's
 * identifier.
 */
package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.ObsalioEvent;

import com.google.gson.annotations.SerializedName;

public class BCObsalioResetPasswordEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "vev";
    @SerializedName("ea")
    private String referringPage;
    @SerializedName("eb")
    private String method;
    @SerializedName("ee")
    private String resetPasswordResut;
    @SerializedName("ef")
    private String failCause;
    /**
     * No default value: this field is null until setOperatingSystem is called, and appVersion is
     * null until setAppVersion is called.
     */
    @SerializedName("eg")
    private String operatingSystem;
    @SerializedName("eh")
    private String appVersion;
    @SerializedName("ei")
    private String analyticsId;
    @SerializedName("ej")
    private String otpReferanceNumber;
    @SerializedName("ek")
    private String resetPasswordType;
    /**
     * Boxed, so null means the resend click was not recorded, which is different from false.
     */
    @SerializedName("fg")
    private Boolean isClickResendSMS;


    public String getMethod()
    {
        return method;
    }

    /**
     * The setter name drops the "is" prefix of the field it writes, so look for setClickResendSMS,
     * not setIsClickResendSMS.
     */
    public void setClickResendSMS(Boolean clickResendSMS)
    {
        isClickResendSMS = clickResendSMS;
    }


    public void setMethod(String method)
    {
        this.method = method;
    }

    public void setResetPasswordResut(String resetPasswordResut)
    {
        this.resetPasswordResut = resetPasswordResut;

    }

    public void setFailCause(String failCause)
    {
        this.failCause = failCause;
    }

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }


    public void setResetPasswordType(final String resetPasswordType)
    {
        this.resetPasswordType = resetPasswordType;

    }

    public void setOtpReferanceNumber(final String otpReferanceNumber)
    {
        this.otpReferanceNumber = otpReferanceNumber;

    }

    public void setReferringPage(String referringPage) {
        this.referringPage = referringPage;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }
}
