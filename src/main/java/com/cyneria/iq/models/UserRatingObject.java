package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of getuserrating: the user's earlier rating of a content, null when there is none.
 */
public class UserRatingObject extends BaseResponse {

    @SerializedName("UserRating")
    private UserRating userRating;

    public UserRating getUserRating() {
        return userRating;
    }
}
