/*
 * Maps a content CDN response on top of BaseResponse. It holds the action, the CDN request type,
 * the CDN list, blackout and license data, an offer, event data and a live-event flag. Gson fills
 * the fields by their annotated snake_case keys, and the accessors expose them under camel-case
 * names.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization can write this object only if every non-null field's type, including those
 * inherited from BaseResponse, is serializable. Otherwise writeObject throws
 * NotSerializableException.
 */
public class ContentCdnModel extends BaseResponse implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("blackout")
    private CdnBlackOutDataObject blackout;
    @SerializedName("cdn_list")
    private List<CdnData> cdn_list;
    @SerializedName("cdn_request_type")
    private String cdn_request_type;
    @SerializedName("event_data")
    private String eventData;
    @SerializedName("license_info")
    public LicenseDataObject licenseInfo;
    /**
     * This is a primitive, so a missing live_event key reads as false through isLiveEvent.
     */
    @SerializedName("live_event")
    private boolean live_event;
    @SerializedName("offer")
    private ProductOfferModelNew offer;

    public String getEventData() {
        return this.eventData;
    }

    public void setEventData(String str) {
        this.eventData = str;
    }

    public String getCdnRequestType() {
        return this.cdn_request_type;
    }

    public void setCdnRequestType(String str) {
        this.cdn_request_type = str;
    }

    public ProductOfferModelNew getOffer() {
        return this.offer;
    }

    public void setOffer(ProductOfferModelNew productOfferModelNew) {
        this.offer = productOfferModelNew;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String str) {
        this.action = str;
    }

    public boolean isLiveEvent() {
        return this.live_event;
    }

    public void setLiveEvent(boolean z) {
        this.live_event = z;
    }

    public CdnBlackOutDataObject getBlackout() {
        return this.blackout;
    }

    public void setBlackout(CdnBlackOutDataObject cdnBlackOutDataObject) {
        this.blackout = cdnBlackOutDataObject;
    }

    /**
     * Returns null when the response has no cdn_list key, so check the result before iterating.
     */
    public List<CdnData> getCdnList() {
        return this.cdn_list;
    }

    public void setCdn_list(List<CdnData> list) {
        this.cdn_list = list;
    }

    public LicenseDataObject getLicenseInfo() {
        return this.licenseInfo;
    }

    public void setLicenseInfo(LicenseDataObject licenseDataObject) {
        this.licenseInfo = licenseDataObject;
    }
}
