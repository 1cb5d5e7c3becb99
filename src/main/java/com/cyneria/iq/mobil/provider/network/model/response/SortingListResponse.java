package com.cyneria.iq.mobil.provider.network.model.response;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the sorting-list calls: the orders a list can be sorted by.
 */
public class SortingListResponse extends BaseResponse {

    @SerializedName("SortingList")
    private List<SortingTypeModel> sortingList;

    public List<SortingTypeModel> getSortingList() {
        return sortingList;
    }
}
