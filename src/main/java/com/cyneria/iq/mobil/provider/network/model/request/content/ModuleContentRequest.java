/*
 * Request body for loading a module's contents in pages with a sort order. The constructor fills
 * every field except contentId, which can be replaced through setContentId. Gson writes the sort
 * settings as OrderField and OrderMode and, by default, the other fields under their field names.
 */
package com.cyneria.iq.mobil.provider.network.model.request.content;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class ModuleContentRequest extends BaseRequest {

    /**
     * Starts as a non-null value, so this key appears in Gson output even when no content id is
     * set, because Gson skips only null fields by default.
     */
    private String contentId = "";
    private String moduleName;
    private String categoryId;
    private int page;
    private int count;

    @SerializedName("OrderField")
    private int sortingType;

    @SerializedName("OrderMode")
    private int sortingMode;

    /**
     * The parameter order is moduleName, categoryId, page, count, sortingType, sortingMode, and
     * the last four are all int. For example, (m, c, 1, 20, 2, 1) sets OrderField 2 and OrderMode
     * 1, and any swap of those ints still compiles.
     */
    public ModuleContentRequest(String moduleName, String categoryId, int page, int count, int sortingType, int sortingMode) {
        this.moduleName = moduleName;
        this.categoryId = categoryId;
        this.page = page;
        this.count = count;
        this.sortingType = sortingType;
        this.sortingMode = sortingMode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getCount() {
        return count;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getPage() {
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

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSortingMode(int sortingMode) {
        this.sortingMode = sortingMode;
    }

    public void setSortingType(int sortingType) {
        this.sortingType = sortingType;
    }

}
