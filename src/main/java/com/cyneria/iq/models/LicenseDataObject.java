/*
 * Wraps a license duration in milliseconds taken from the license_miliseconds key, and can be
 * Java-serialized.
 */
package com.cyneria.iq.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LicenseDataObject implements Serializable {

    @SerializedName("license_miliseconds")
    private long license_miliseconds;

    public long getLicenseInMiliseconds() {
        return license_miliseconds;
    }

    /**
     * Takes an int that is widened to long, so values beyond the int range cannot be set this way.
     */
    public void setLicenseInMiliseconds(int licenseInMiliseconds) {
        this.license_miliseconds = licenseInMiliseconds;
    }
}
