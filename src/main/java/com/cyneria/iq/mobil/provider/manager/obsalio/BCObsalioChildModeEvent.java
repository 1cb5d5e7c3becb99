/*
 * Analytics event carrying a viewer's age, with operating system and app version fixed by
 * initializers; eventCode supplies its identifier.
 */
package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.ObsalioEvent;

import com.google.gson.annotations.SerializedName;

public class BCObsalioChildModeEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "uql";
    @SerializedName("ea")
    private String operatingSystem = "android";
    @SerializedName("eb")
    private String appVersion = "1.4.5b177";
    /**
     * Boxed, so an age that was never set stays null.
     */
    @SerializedName("ec")
    private Integer age;

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }

    public void setAge(Integer age)
    {
        this.age = age;
    }
}
