/*
 * Request body that asks for a category's products with paging and sort settings.
 */
package com.cyneria.iq.mobil.provider.network.model.request;

import com.google.gson.annotations.SerializedName;

public class ProductModelRequest {

    @SerializedName("CategoryId")
    private String categoryId;

    /**
     * These two fields have no SerializedName, so under Gson's default naming they are written as
     * "count" and "page". Because they are strings, they go out as JSON text such as "20", not as
     * numbers.
     */
    private String count;
    private String page;

    /**
     * Both sort ints default to 0 when their setters are not called.
     */
    @SerializedName("OrderMode")
    private int sortingMode;

    @SerializedName("OrderField")
    private int sortingType;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCount() {
        return count;
    }

    public String getPage() {
        return page;
    }

    public int getSortingMode() {
        return sortingMode;
    }

    public int getSortingType() {
        return sortingType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSortingMode(int sortingMode) {
        this.sortingMode = sortingMode;
    }

    public void setSortingType(int sortingType) {
        this.sortingType = sortingType;
    }

}
