package com.cyneria.iq.mobil.provider.network.model.request;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

/**
 * Body of contentdetail/forslug: the path part of a site URL, starting with "/".
 */
public class UrlSlugRequest extends BaseRequest {

    private String slug;

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
