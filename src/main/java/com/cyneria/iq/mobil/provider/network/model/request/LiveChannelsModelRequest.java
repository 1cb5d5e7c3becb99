/*
 * Request body for a paged, filtered query, which Gson writes with the all-lowercase keys count,
 * page, filter and query, unlike the capitalised keys in the other request classes here.
 */
package com.cyneria.iq.mobil.provider.network.model.request;

import com.google.gson.annotations.SerializedName;

public class LiveChannelsModelRequest {

    @SerializedName("count")
    private int count;

    @SerializedName("page")
    private int page;

    @SerializedName("filter")
    private String filter;

    @SerializedName("query")
    private String query;

    /**
     * Takes count before page, the reverse of ContinueWatchingRequest, and both are int, so a
     * swapped call still compiles; for example, (20, 1, filter, query) sets count 20 and page 1.
     */
    public LiveChannelsModelRequest(int count, int page, String filter, String query) {
        this.count = count;
        this.page = page;
        this.filter = filter;
        this.query = query;
    }

    public int getCount() {
        return count;
    }

    public String getFilter() {
        return filter;
    }

    public int getPage() {
        return page;
    }

    public String getQuery() {
        return query;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
