/*
 * Response holding the live sport entries from the liveSports key. A missing key leaves the list
 * null, and the field is public as well as wrapped by accessors.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveSportDataModel extends BaseResponse {

    @SerializedName("liveSports") public List<LiveSportObject> liveSportList;

    public List<LiveSportObject> getLiveSportList() {
        return liveSportList;
    }

    public void setLiveSportList(List<LiveSportObject> liveSportList) {
        this.liveSportList = liveSportList;
    }
}
