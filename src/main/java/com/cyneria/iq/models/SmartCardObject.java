/*
 * Gson model for one smart card: its id, plus the outlet location as both a value and a display
 * name, each read from the JSON key of the same name. Instances arrive inside the smartCards list
 * of SmartCardListObject, and any field missing from the JSON stays null.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class SmartCardObject {

    @SerializedName(value = "outletLocation")
    private String outletLocation;

    @SerializedName(value = "outletLocationName")
    private String outletLocationName;

    @SerializedName(value = "smartCardId")
    private String smartCardId;

    public String getOutletLocation() {
        return outletLocation;
    }

    public String getOutletLocationName() {
        return outletLocationName;
    }

    public String getSmartCardId() {
        return smartCardId;
    }

    public void setOutletLocation(String outletLocation) {
        this.outletLocation = outletLocation;
    }

    public void setOutletLocationName(String outletLocationName) {
        this.outletLocationName = outletLocationName;
    }

    public void setSmartCardId(String smartCardId) {
        this.smartCardId = smartCardId;
    }
}
