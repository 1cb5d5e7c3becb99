/*
 * Response model that Gson fills from the HeadLines array. getShowCaseData and setShowCaseData
 * read and replace that public list, which stays null when the key is absent.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShowCaseModel extends BaseResponse {

    @SerializedName(value = "HeadLines")
    public List<ShowCaseData> headLines;

    public void setShowCaseData(List<ShowCaseData> headLines) {
        this.headLines = headLines;
    }

    public List<ShowCaseData> getShowCaseData() {
        return headLines;
    }
}
