package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import unnamed.NameAlias;

/**
 * Response wrapper. The entitlement payload comes under the "Data" key.
 */
public class EntitlementDataModel extends BaseResponse {

    @NameAlias("Data")
    public EntitlementDataObject entitlement;

    public EntitlementDataObject getEntitlement() {
        return entitlement;
    }

    public void setEntitlement(EntitlementDataObject entitlement) {
        this.entitlement = entitlement;
    }

}
