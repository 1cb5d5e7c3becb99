/*
 * Describes a tree of links. Each node has display text, a target URL and child nodes of the same
 * type, so Gson decodes nested SubItems arrays recursively to any depth.
 */
package com.cyneria.iq.mobil.provider.network.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LinkModel {
    /**
     * This flag is read from the JSON on its own and is not derived from subItems, which is null
     * when its key is missing.
     */
    @SerializedName("HasSubItems")
    private boolean hasSubItems;
    @SerializedName("SubItems")
    private List<LinkModel> subItems;
    @SerializedName("Text")
    private String text;
    @SerializedName("Url")
    private String url;

    public List<LinkModel> getSubItems() {
        return subItems;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasSubItems() {
        return hasSubItems;
    }

    public void setHasSubItems(boolean hasSubItems) {
        this.hasSubItems = hasSubItems;
    }

    public void setSubItems(List<LinkModel> subItems) {
        this.subItems = subItems;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
