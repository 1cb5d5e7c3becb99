package com.cyneria.iq.models;

import java.util.List;

import unnamed.NameAlias;

/**
 * Holds a list of {@link Products} objects that represent a pvr record data from service.
 */
public class PVRRecordsModel{
    /**
     * Both ints are zero until set.
     */
    @NameAlias("NextVolumeEpisodeNo")
    private int nextVolumeEpisodeNo;

    @NameAlias("listTitleOfSeasonEpisode")
    private int listTitleOfSeasonEpisode;

    /**
     * The alias "products" differs from the field name. The getter returns this same list, not a
     * copy, and it stays null until set, so check it before iterating.
     */
    @NameAlias("products")
    private List<Products> pvrRecords;

    /**
     * The accessor is isHasPvr, so bean tools see a property named hasPvr.
     */
    @NameAlias("hasPvr")
    private boolean hasPvr;

    @NameAlias("errCode")
    private String errCode;

    @NameAlias("message")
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
