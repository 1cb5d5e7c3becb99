/*
 * Describes a cancelled subscription package as an analytics event. Callers fill each field
 * through its setter, and the annotations give the JSON keys that Gson uses for the fields.
 * eventCode supplies the event's identifier to the base class. Operating system and app version
 * are fixed by field initializers and have no setters, and any field left unset stays null.
 */
package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.ObsalioEvent;

import com.google.gson.annotations.SerializedName;

public class BCObsalioCancelOrderEvent extends ObsalioEvent
{
    /**
     * Returned by eventCode; changing it changes how this event is identified.
     */
    private static final String EVENT_CODE = "bzp";
    @SerializedName("ea")
    private String cancelPackageName;
    @SerializedName("eb")
    private String availablePackageName;
    /**
     * Screen count and price are kept as strings and stored as given, with no numeric parsing or
     * checks.
     */
    @SerializedName("ee")
    private String screenCount;
    @SerializedName("ef")
    private String productId;
    @SerializedName("eg")
    private String price;
    @SerializedName("eh")
    private String cancelPackageCategory;
    @SerializedName("ei")
    private String cancelPackagePeriod;
    /**
     * Boxed so that a flag nobody set stays null rather than false.
     */
    @SerializedName("fg")
    private Boolean isFreeTrial;
    @SerializedName("ej")
    private String operatingSystem = "android";
    @SerializedName("ek")
    private String appVersion = "1.4.5b177";

    public void setCancelPackageName(String cancelPackageName)
    {
        this.cancelPackageName = cancelPackageName;
    }

    public void setAvailablePackageName(String availablePackageName)
    {
        this.availablePackageName = availablePackageName;
    }

    public void setScreenCount(String screenCount)
    {
        this.screenCount = screenCount;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setCancelPackageCategory(String cancelPackageCategory)
    {
        this.cancelPackageCategory = cancelPackageCategory;
    }

    public void setCancelPackagePeriod(String cancelPackagePeriod)
    {
        this.cancelPackagePeriod = cancelPackagePeriod;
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
