/*
 * Holds keyword search parameters that Gson serializes under the annotated keys. It matches the
 * listing request, but it sends the term as Keyword rather than SearchKeyword and has no face
 * title.
 */
package com.cyneria.iq.mobil.provider.network.model.request.search;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class ProductSearchRequest extends BaseRequest {

    /**
     * The field is an Integer rather than an int, so an unset value stays null instead of silently
     * becoming zero.
     */
    @SerializedName("Count")
    private Integer count;

    @SerializedName("Keyword")
    private String keyword;

    @SerializedName("OrderField")
    private Integer orderField;

    @SerializedName("OrderMode")
    private Integer orderMode;

    @SerializedName("Page")
    private Integer page;


    public void setCount(Integer count) {
        this.count = count;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOrderField(Integer orderField) {
        this.orderField = orderField;
    }

    public void setOrderMode(Integer orderMode) {
        this.orderMode = orderMode;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
