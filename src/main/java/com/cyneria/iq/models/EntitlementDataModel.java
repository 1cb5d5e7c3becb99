/*
 * Holds the entitlement payload from the response's "Data" key on top of BaseResponse; the public
 * field and its accessors share one reference.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class EntitlementDataModel extends BaseResponse {

    @SerializedName("Data")
    public EntitlementDataObject entitlement;

    public EntitlementDataObject getEntitlement() {
        return entitlement;
    }

    public void setEntitlement(EntitlementDataObject entitlement) {
        this.entitlement = entitlement;
    }

}
