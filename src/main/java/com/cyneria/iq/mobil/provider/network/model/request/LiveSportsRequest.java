/*
 * Request body for sports listings with ordering and paging fields. The daily flag is kept as a
 * string, so Gson writes IsDaily as the text "true" or "false" rather than as a JSON boolean.
 */
package com.cyneria.iq.mobil.provider.network.model.request;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class LiveSportsRequest extends BaseRequest {

    @SerializedName("IsDaily")
    private String isDaily;

    @SerializedName("OrderFieldValue")
    private int orderFieldValue;

    @SerializedName("SportPageIndex")
    private String sportPageIndex;

    @SerializedName("SportPageSize")
    private String sportPageSize;

    public int getOrderFieldValue() {
        return orderFieldValue;
    }

    public String getSportPageIndex() {
        return sportPageIndex;
    }

    public String getSportPageSize() {
        return sportPageSize;
    }

    /**
     * Returns true for any stored string other than exactly "false". setIsDaily must run first,
     * because a null field makes the equals call throw NullPointerException.
     */
    public boolean isDaily() {
        return !isDaily.equals("false");
    }

    public void setIsDaily(boolean isDaily) {
        this.isDaily = isDaily ? "true" : "false";
    }

    public void setOrderFieldValue(int orderFieldValue) {
        this.orderFieldValue = orderFieldValue;
    }

    public void setSportPageIndex(String sportPageIndex) {
        this.sportPageIndex = sportPageIndex;
    }

    public void setSportPageSize(String sportPageSize) {
        this.sportPageSize = sportPageSize;
    }
}
