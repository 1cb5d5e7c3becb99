/*
 * Carries the parameters of a product listing query as a Gson request body. Each field is written
 * under the JSON key in its annotation. The class has only setters, so callers fill it in and pass
 * it to the serializer.
 */
package com.cyneria.iq.mobil.provider.network.model.request.search;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class ProductListRequest extends BaseRequest {

    /**
     * Boxed Integer fields stay null until set, and Gson's default configuration leaves null
     * fields out of the JSON.
     */
    @SerializedName("Count")
    private Integer count;

    /**
     * This key is lower camel case, unlike the others here, so any rename must keep the exact
     * string.
     */
    @SerializedName("faceTitle")
    private String faceTitle;

    @SerializedName("OrderField")
    private Integer orderField;

    @SerializedName("OrderMode")
    private Integer orderMode;

    @SerializedName("Page")
    private Integer page;

    @SerializedName("SearchKeyword")
    private String searchKeyword;


    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFaceTitle(String faceTitle) {
        this.faceTitle = faceTitle;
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

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
