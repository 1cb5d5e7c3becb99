/*
 * Request body listing content ids under ContentIds together with an int Type; the list is stored
 * by reference, and Type is 0 unless setType is called.
 */
package com.cyneria.iq.mobil.provider.network.model.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeleteContentsRequest {

    @SerializedName("ContentIds")
    private List<String> contentIds;

    @SerializedName("Type")
    private int type;

    public List<String> getContentIds() {
        return contentIds;
    }

    public int getType() {
        return type;
    }

    public void setContentIds(List<String> contentIds) {
        this.contentIds = contentIds;
    }

    public void setType(int type) {
        this.type = type;
    }
}
