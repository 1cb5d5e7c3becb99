package com.cyneria.iq.mobil.provider.network.model.response;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GetUserProfileLinks: the links shown on the account page.
 */
public class LinkListResponse extends BaseResponse {

    @SerializedName("Links")
    private List<LinkModel> linkModels;

    public List<LinkModel> getLinkModels() {
        return linkModels;
    }
}
