/*
 * Pairs a DcdSetTopBox with a device name and two status flags. Both flags start as false, but
 * they are boxed Booleans, so a setter can store null.
 */
package com.cyneria.iq.models;

import com.cyneria.dcdsdk.DcdSetTopBox;

public class SetTopBoxObject {

    private DcdSetTopBox setTopBoxProperties;

    private String DeviceName;

    private Boolean isConnected = false;

    private Boolean isPaired = false;

    /**
     * Returns the boxed value as stored, so if setIsConnected was given null, unboxing the result
     * into a boolean throws NullPointerException.
     */
    public Boolean IsConnected() {
        return isConnected;
    }

    public Boolean IsPaired() {
        return isPaired;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public DcdSetTopBox getSetTopBoxProperties() {
        return setTopBoxProperties;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setIsConnected(Boolean connected) {
        isConnected = connected;
    }

    public void setIsPaired(Boolean paired) {
        isPaired = paired;
    }

    public void setSetTopBoxProperties(DcdSetTopBox setTopBoxProperties) {
        this.setTopBoxProperties = setTopBoxProperties;
    }
}
