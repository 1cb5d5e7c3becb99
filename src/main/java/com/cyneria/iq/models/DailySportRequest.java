/*
 * Request body for a paged daily sports query. It adds page, count and geo location id to
 * BaseRequest under capitalised JSON keys. Page and count are strings, so callers format the
 * numbers themselves; unset fields stay null.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class DailySportRequest extends BaseRequest {
    @SerializedName("Page")
    private String page;
    @SerializedName("Count")
    private String count;
    @SerializedName("GeoLocationId")
    private String geoLocationId;

    public String getPage() {
        return this.page;
    }

    public void setPage(String str) {
        this.page = str;
    }

    public String getCount() {
        return this.count;
    }

    public void setCount(String str) {
        this.count = str;
    }

    public String getGeoLocationId() {
        return this.geoLocationId;
    }

    public void setGeoLocationId(String str) {
        this.geoLocationId = str;
    }
}
