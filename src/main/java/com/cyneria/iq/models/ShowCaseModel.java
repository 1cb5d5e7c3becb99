package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import unnamed.NameAlias;

/**
 * Response whose HeadLines list is exposed both as a public field and through the accessors.
 */
public class ShowCaseModel extends BaseResponse {

    @NameAlias(value = "HeadLines")
    public List<ShowCaseData> headLines;

    /**
     * Stores the given list itself; no copy is made.
     */
    public void setShowCaseData(List<ShowCaseData> headLines) {
        this.headLines = headLines;
    }

    public List<ShowCaseData> getShowCaseData() {
        return headLines;
    }
}
