package com.cyneria.iq.models;

import unnamed.NameAlias;

/**
 * One smart card: its id plus an outlet location code and name. All three are strings and stay
 * null until set.
 */
public class SmartCardObject {

    @NameAlias(value = "outletLocation")
    private String outletLocation;

    @NameAlias(value = "outletLocationName")
    private String outletLocationName;

    @NameAlias(value = "smartCardId")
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
