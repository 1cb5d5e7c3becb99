package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import unnamed.NameAlias;

/**
 * Serializable, so every field type (CdnBlackOutDataObject, CdnData, LicenseDataObject,
 * ProductOfferModelNew) must be serializable too, or writing throws NotSerializableException.
 */
public class ContentCdnModel extends BaseResponse implements Serializable {
    @NameAlias("action")
    private String action;
    @NameAlias("blackout")
    private CdnBlackOutDataObject blackout;
    @NameAlias("cdn_list")
    private List<CdnData> cdn_list;
    @NameAlias("cdn_request_type")
    private String cdn_request_type;
    @NameAlias("event_data")
    private String eventData;
    @NameAlias("license_info")
    public LicenseDataObject licenseInfo;
    /**
     * A primitive, so isLiveEvent() returns false when never set.
     */
    @NameAlias("live_event")
    private boolean live_event;
    @NameAlias("offer")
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

    public List<CdnData> getCdnList() {
        return this.cdn_list;
    }

    /**
     * The setter is named setCdn_list while the getter is getCdnList; both work on the same
     * cdn_list field.
     */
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
