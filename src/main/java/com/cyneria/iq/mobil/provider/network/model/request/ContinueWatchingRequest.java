/*
 * Request body carrying a category id plus page and count ints, which Gson writes as CategoryId,
 * Page and Count.
 */
package com.cyneria.iq.mobil.provider.network.model.request;

import com.google.gson.annotations.SerializedName;

public class ContinueWatchingRequest {

    @SerializedName("CategoryId")
    private String categoryId;

    @SerializedName("Page")
    private int page;

    @SerializedName("Count")
    private int count;

    /**
     * Arguments go in the order category id, page, count; page and count are both int, so swapping
     * them compiles but sends the wrong paging values.
     */
    public ContinueWatchingRequest(String categoryId, int page, int count) {
        this.categoryId = categoryId;
        this.page = page;
        this.count = count;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
