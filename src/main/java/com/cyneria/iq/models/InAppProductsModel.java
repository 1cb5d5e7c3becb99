/*
 * Holds the in-app product id list and a status code from a response, read from the keys
 * InAppProductIdList and statusCode.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InAppProductsModel {

    @SerializedName("InAppProductIdList")
    private List<String> inAppProductIdList;

    @SerializedName("statusCode")
    private String statusCode;

    /**
     * Gson leaves this null rather than empty when the key is absent.
     */
    public List<String> getInAppProductIdList() {
        return inAppProductIdList;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setInAppProductIdList(List<String> inAppProductIdList) {
        this.inAppProductIdList = inAppProductIdList;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
