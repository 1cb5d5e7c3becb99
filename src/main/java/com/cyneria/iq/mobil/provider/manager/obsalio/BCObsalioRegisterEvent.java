/*
 * Registration analytics event built on the library's register event type. The constructor passes
 * its argument to the superclass, and setters add the result, registration type, package name,
 * package category, screen count and free-trial flag. Operating system and app version come from
 * initializers, and eventCode returns the identifier.
 */
package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.events.ObsalioEventRegister;

import com.google.gson.annotations.SerializedName;

public class BCObsalioRegisterEvent extends ObsalioEventRegister
{
    private static final String EVENT_CODE = "kzq";
    @SerializedName("ea")
    private String registerResult;
    @SerializedName("eb")
    private String registerType;
    @SerializedName("ee")
    private String packageName;
    @SerializedName("ef")
    private String packageCategory;
    @SerializedName("eg")
    private String screenCount;
    @SerializedName("eh")
    private String operatingSystem = "android";
    @SerializedName("ei")
    private String appVersion = "1.4.5b177";
    /**
     * Boxed, so it stays null unless setIsFreeTrial is called.
     */
    @SerializedName("fg")
    private Boolean isFreeTrial;

    /**
     * The string goes to the superclass unchanged and is not kept here.
     */
    public BCObsalioRegisterEvent(String register)
    {
        super(register);
    }

    public void setRegisterResult(String registerResult)
    {
        this.registerResult = registerResult;
    }

    public void setRegisterType(String registerType)
    {
        this.registerType = registerType;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setPackageCategory(String packageCategory)
    {
        this.packageCategory = packageCategory;
    }

    public void setScreenCount(String screenCount)
    {
        this.screenCount = screenCount;
    }

    public void setIsFreeTrial(Boolean isFreeTrial)
    {
        this.isFreeTrial = isFreeTrial;
    }

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }
}
