package com.cyneria.iq.models;

import unnamed.NameAlias;

public class WatermarkDefinitionsModel extends BasicResponseModel {

    @NameAlias(value = "overlayDuration")
    public int overlayDuration;

    /**
     * The key "psnrf" fills psn, so field name and key differ.
     */
    @NameAlias(value = "psnrf")
    public int psn;

    public int getOverlayDuration() {
        return this.overlayDuration;
    }

    public int getPsn() {
        return psn;
    }
}
