/*
 * Extends the product list response with the resultFaceItems array, which is read into
 * SearchCategory objects alongside the inherited products list.
 */
package com.cyneria.iq.mobil.provider.network.model.response.search;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductSearchResponse extends ProductListResponse {

    @SerializedName("resultFaceItems")
    private List<SearchCategory> searchCategoryList;

    public List<SearchCategory> getSearchCategoryList() {
        return searchCategoryList;
    }
}
