/*
 * Gson fills this from a JSON response with six keys. Two ints, NextVolumeEpisodeNo and
 * listTitleOfSeasonEpisode, default to 0 when missing. A list of Products comes from the key
 * products, a hasPvr flag defaults to false, and errCode and message are strings. Getters return
 * fields as stored, so getPvrRecords hands back the list itself, and changes to it show in this
 * object.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a list of {@link Products} objects that represent a pvr record data from service.
 */
public class PVRRecordsModel{
    @SerializedName("NextVolumeEpisodeNo")
    private int nextVolumeEpisodeNo;

    @SerializedName("listTitleOfSeasonEpisode")
    private int listTitleOfSeasonEpisode;

    /**
     * The Java name differs from the JSON key "products". This list stays null, not empty, when
     * the key is absent.
     */
    @SerializedName("products")
    private List<Products> pvrRecords;

    @SerializedName("hasPvr")
    private boolean hasPvr;

    @SerializedName("errCode")
    private String errCode;

    @SerializedName("message")
    private String message;

    public PVRRecordsModel() {
    }

    public int getNextVolumeEpisodeNo() {
        return nextVolumeEpisodeNo;
    }

    public int getListTitleOfSeasonEpisode() {
        return listTitleOfSeasonEpisode;
    }



    public List<Products> getPvrRecords() {
        return pvrRecords;
    }

    /**
     * The doubled "isHas" prefix makes bean-style tools name this property hasPvr.
     */
    public boolean isHasPvr() {
        return hasPvr;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setNextVolumeEpisodeNo(int nextVolumeEpisodeNo) {
        this.nextVolumeEpisodeNo = nextVolumeEpisodeNo;
    }

    public void setListTitleOfSeasonEpisode(int listTitleOfSeasonEpisode) {
        this.listTitleOfSeasonEpisode = listTitleOfSeasonEpisode;
    }

    public void setPvrRecords(List<Products> pvrRecords) {
        this.pvrRecords = pvrRecords;
    }

    public void setHasPvr(boolean hasPvr) {
        this.hasPvr = hasPvr;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
