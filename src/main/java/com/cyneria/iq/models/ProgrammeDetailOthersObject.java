/*
 * Holds one entry of a programme detail response's otherPrograms list as Gson decodes it, keeping
 * the channel, ids and dates as raw strings behind plain getters and setters.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class ProgrammeDetailOthersObject {

    @SerializedName("channelName")
    private String channelName;
    @SerializedName("Id")
    private String id;
    @SerializedName("epgBroadcastId")
    private String epgBroadcastId;
    /**
     * Read from "programDate"; the field and its accessors spell it programmeDate.
     */
    @SerializedName("programDate")
    private String programmeDate;
    @SerializedName("programStartDate")
    private String programStartDate;
    @SerializedName("programEndDate")
    private String programEndDate;

    public String getChannelName() {
        return channelName;
    }

    public String getEpgBroadcastId() {
        return epgBroadcastId;
    }

    public String getId() {
        return id;
    }

    public String getProgramEndDate() {
        return programEndDate;
    }

    public String getProgramStartDate() {
        return programStartDate;
    }

    public String getProgrammeDate() {
        return programmeDate;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setEpgBroadcastId(String epgBroadcastId) {
        this.epgBroadcastId = epgBroadcastId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProgramEndDate(String programEndDate) {
        this.programEndDate = programEndDate;
    }

    public void setProgramStartDate(String programStartDate) {
        this.programStartDate = programStartDate;
    }

    public void setProgrammeDate(String programmeDate) {
        this.programmeDate = programmeDate;
    }

}
