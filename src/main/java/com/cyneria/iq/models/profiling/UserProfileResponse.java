/*
 * Response extending BaseResponse<Object> that carries a list of user profile items; the list is
 * stored and returned as the same reference, with no Gson key annotation.
 */
package com.cyneria.iq.models.profiling;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

public final class UserProfileResponse extends BaseResponse<Object> {
    private final List<UserProfileItem> userProfileItem;

    public UserProfileResponse(List<UserProfileItem> userProfileItem) {
        this.userProfileItem = userProfileItem;
    }

    public final List<UserProfileItem> getUserProfileItem() {
        return this.userProfileItem;
    }
}
