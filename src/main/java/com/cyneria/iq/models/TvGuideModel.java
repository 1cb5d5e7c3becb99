/*
 * Describes one channel in the TV guide as Gson reads it: the channel's id, name and dvrTime as
 * strings, plus its list of TvProgrammeObject entries. The accessors only store and return these
 * values.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TvGuideModel extends BaseItemModel {

    @SerializedName("channelId")
    private String channelId;
    @SerializedName("channelName")
    private String channelName;
    @SerializedName("dvrTime")
    private String dvrTime;
    /**
     * Filled from the JSON key "programs", not "programmes". The list is null when that key is
     * absent, so callers must check it before iterating.
     */
    @SerializedName("programs")
    private List<TvProgrammeObject> programmes;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDvrTime() {
        return dvrTime;
    }

    public List<TvProgrammeObject> getProgrammes() {
        return programmes;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDvrTime(String dvrTime) {
        this.dvrTime = dvrTime;
    }

    public void setProgrammes(List<TvProgrammeObject> programmes) {
        this.programmes = programmes;
    }
}
