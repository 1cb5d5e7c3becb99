/*
 * Adds two ints that Gson reads to BasicResponseModel; the JSON key psnrf is stored in psn, and
 * both stay 0 when absent.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class WatermarkDefinitionsModel extends BasicResponseModel {

    @SerializedName(value = "overlayDuration")
    public int overlayDuration;

    @SerializedName(value = "psnrf")
    public int psn;

    public int getOverlayDuration() {
        return this.overlayDuration;
    }

    public int getPsn() {
        return psn;
    }
}
