/*
 * Wraps the list of daily sports items that Gson reads from the Models key, on top of
 * BaseResponse. The list is null when that key is absent.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DailySportResponseData<T> extends BaseResponse {
    @SerializedName("Models")
    private List<DailySportsItem> dailySportsCategoryItem;

    public List<DailySportsItem> getDailyResponse() {
        return this.dailySportsCategoryItem;
    }

    public void setDailyResponse(List<DailySportsItem> list) {
        this.dailySportsCategoryItem = list;
    }
}
