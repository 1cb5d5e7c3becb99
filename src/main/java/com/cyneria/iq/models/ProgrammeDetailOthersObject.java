package com.cyneria.iq.models;

import unnamed.NameAlias;

/**
 * One other airing of a programme, as listed under otherPrograms in ProgrammeDetailObject.
 */
public class ProgrammeDetailOthersObject {

    @NameAlias("channelName")
    private String channelName;
    /**
     * The key "Id" with a capital letter fills the lowercase field id.
     */
    @NameAlias("Id")
    private String id;
    @NameAlias("epgBroadcastId")
    private String epgBroadcastId;
    /**
     * The key "programDate" fills programmeDate, and the accessors use the field's spelling.
     */
    @NameAlias("programDate")
    private String programmeDate;
    @NameAlias("programStartDate")
    private String programStartDate;
    @NameAlias("programEndDate")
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
