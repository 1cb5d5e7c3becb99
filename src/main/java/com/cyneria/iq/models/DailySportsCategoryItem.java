/*
 * Groups daily sports items under one league name. The setters return this, so calls can be
 * chained, as in new DailySportsCategoryItem().setLeagueName(name).setDailySportsItems(items).
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DailySportsCategoryItem extends BaseResponse {
    @SerializedName("LeagueName")
    private String leagueName;
    @SerializedName("ItemModels")
    private List<DailySportsItem> dailySportsItems;

    public List<DailySportsItem> getDailySportsItems() {
        return this.dailySportsItems;
    }

    public DailySportsCategoryItem setDailySportsItems(List<DailySportsItem> list) {
        this.dailySportsItems = list;
        return this;
    }

    public String getLeagueName() {
        return this.leagueName;
    }

    public DailySportsCategoryItem setLeagueName(String str) {
        this.leagueName = str;
        return this;
    }

    /**
     * Two items are equal when their league names are equal, whatever their item lists hold. The
     * other item's league name is dereferenced, so a null name on that side throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DailySportsCategoryItem)) {
            return false;
        }
        return ((DailySportsCategoryItem) obj).getLeagueName().equals(getLeagueName());
    }
}
