package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.ObsalioEvent;

import unnamed.NameAlias;

/**
 * Password-reset event. Unlike the other event classes, operatingSystem and appVersion start null
 * and stay null unless their setters are called.
 */
public class BCObsalioResetPasswordEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "vev";
    @NameAlias("ea")
    private String referringPage;
    @NameAlias("eb")
    private String method;
    @NameAlias("ee")
    private String resetPasswordResut;
    @NameAlias("ef")
    private String failCause;
    @NameAlias("eg")
    private String operatingSystem;
    @NameAlias("eh")
    private String appVersion;
    @NameAlias("ei")
    private String analyticsId;
    @NameAlias("ej")
    private String otpReferanceNumber;
    @NameAlias("ek")
    private String resetPasswordType;
    /**
     * Boolean wrapper; setClickResendSMS stores null as given.
     */
    @NameAlias("fg")
    private Boolean isClickResendSMS;


    /**
     * This is the only getter here; the other fields are write-only.
     */
    public String getMethod()
    {
        return method;
    }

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
