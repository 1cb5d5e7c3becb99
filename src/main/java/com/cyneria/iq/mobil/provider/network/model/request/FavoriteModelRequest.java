package com.cyneria.iq.mobil.provider.network.model.request;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

/**
 * Body of getfavoriteproducts: one page of the favourites list, counts sent as strings.
 */
public class FavoriteModelRequest extends BaseRequest {

    private String count;
    private String page;

    public FavoriteModelRequest(String count, String page) {
        this.count = count;
        this.page = page;
    }
}
