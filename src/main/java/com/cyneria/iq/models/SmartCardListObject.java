/*
 * Gson model for a reply that lists smart cards together with recording details: broadcast ids,
 * channel number, record date and description, start and end time lists, and frequency types as
 * key-value objects. The outcome is reported through the errCode and message strings. Every field
 * is filled only by Gson or a setter, and any key missing from the JSON leaves its field null,
 * lists included.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SmartCardListObject {

    @SerializedName(value = "broadcastId")
    private String broadcastId;

    @SerializedName(value = "channelNo")
    private String channelNo;

    /**
     * The JSON key is spelled exactly epgBroadCatsId. Changing the annotation value to another
     * spelling would stop this field from being filled.
     */
    @SerializedName(value = "epgBroadCatsId")
    private String epgBroadCatsId;

    @SerializedName(value = "errCode")
    private String errCode;

    @SerializedName(value = "frequencyTypes")
    private List<KeyValueDataObject> frequencyTypes;

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "recordDate")
    private String recordDate;

    @SerializedName(value = "recordDescription")
    private String recordDescription;

    /**
     * recordEndsList and recordStartsList are separate lists of strings, and nothing in this class
     * checks that they have the same length or pairs their entries.
     */
    @SerializedName(value = "recordEndsList")
    private List<String> recordEndsList;

    @SerializedName(value = "recordStartsList")
    private List<String> recordStartsList;

    /**
     * Unlike the other fields, this one is public, so callers can read or replace it directly as
     * well as through its accessors.
     */
    @SerializedName(value = "smartCards")
    public List<SmartCardObject> smartCardList;

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getEpgBroadCatsId() {
        return epgBroadCatsId;
    }

    public String getErrCode() {
        return errCode;
    }

    /**
     * Each list getter returns the stored reference rather than a copy, so changes a caller makes
     * to the list show up in this object.
     */
    public List<KeyValueDataObject> getFrequencyTypes() {
        return frequencyTypes;
    }

    public String getMessage() {
        return message;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getRecordDescription() {
        return recordDescription;
    }

    public List<String> getRecordEndsList() {
        return recordEndsList;
    }

    public List<String> getRecordStartsList() {
        return recordStartsList;
    }

    public List<SmartCardObject> getSmartCardList() {
        return smartCardList;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setEpgBroadCatsId(String epgBroadCatsId) {
        this.epgBroadCatsId = epgBroadCatsId;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setFrequencyTypes(List<KeyValueDataObject> frequencyTypes) {
        this.frequencyTypes = frequencyTypes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordDescription(String recordDescription) {
        this.recordDescription = recordDescription;
    }

    public void setRecordEndsList(List<String> recordEndsList) {
        this.recordEndsList = recordEndsList;
    }

    public void setRecordStartsList(List<String> recordStartsList) {
        this.recordStartsList = recordStartsList;
    }

    public void setSmartCardList(List<SmartCardObject> smartCardList) {
        this.smartCardList = smartCardList;
    }
}
