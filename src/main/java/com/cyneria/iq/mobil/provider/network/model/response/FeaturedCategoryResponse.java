/*
 * Maps the featuredCategories array of a reply onto a list, next to the common status fields
 * inherited from BaseResponse.
 */
package com.cyneria.iq.mobil.provider.network.model.response;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.FeaturedCategoriesData;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FeaturedCategoryResponse extends BaseResponse {

    /**
     * The field is public and also has accessors. It stays null when the key is missing from the
     * JSON.
     */
    @SerializedName("featuredCategories")
    public List<FeaturedCategoriesData> featuredCategories;

    public List<FeaturedCategoriesData> getFeaturedCategories() {
        return featuredCategories;
    }

    public void setFeaturedCategories(List<FeaturedCategoriesData> featuredCategories) {
        this.featuredCategories = featuredCategories;
    }
}
