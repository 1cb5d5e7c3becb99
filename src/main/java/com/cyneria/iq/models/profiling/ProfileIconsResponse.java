/*
 * Response extending BaseResponse<Object> whose Gson key "Icons" maps to a list of titled icon
 * groups; the getter returns that same list reference.
 */
package com.cyneria.iq.models.profiling;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ProfileIconsResponse extends BaseResponse<Object> {
    @SerializedName("Icons")
    private final List<IconsResponse> icons;

    public ProfileIconsResponse(List<IconsResponse> icons) {
        this.icons = icons;
    }

    public final List<IconsResponse> getIcons() {
        return icons;
    }
}
