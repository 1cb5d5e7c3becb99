package com.cyneria.iq.models;

import java.util.List;

import unnamed.NameAlias;

/**
 * Result of a channel permission check: error code and message, purchase flags, offers, and stream
 * or blackout data.
 */
public class ChannelPermissionModel {
    @NameAlias("errCode")
    public String errCode;
    @NameAlias("message")
    public String message;
    /**
     * needSmsToBuy and needToBuy are boxed, so they stay null when never set. Unboxing them
     * straight into boolean throws NullPointerException.
     */
    @NameAlias("needSmsToBuy")
    public Boolean needSmsToBuy;
    @NameAlias("needToBuy")
    public Boolean needToBuy;
    @NameAlias("productId")
    public String productId;
    /**
     * The getter and setter hand out this same list instance, so changes made through either one
     * are shared. It is null until set.
     */
    @NameAlias("offers")
    private List<ProductOfferOthersData> OfferList;
    @NameAlias("streamUrlData")
    public ChannelStreamDataObject streamData;
    @NameAlias("blackoutData")
    public ChannelBlackOutDataObject blackOutData;

    public String getErrCode() {
        return this.errCode;
    }

    public void setErrCode(String str) {
        this.errCode = str;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public Boolean getNeedToBuy() {
        return this.needToBuy;
    }

    public void setNeedToBuy(Boolean bool) {
        this.needToBuy = bool;
    }

    public ChannelStreamDataObject getStreamData() {
        return this.streamData;
    }

    public void setStreamData(ChannelStreamDataObject channelStreamDataObject) {
        this.streamData = channelStreamDataObject;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String str) {
        this.productId = str;
    }

    public List<ProductOfferOthersData> getOfferList() {
        return this.OfferList;
    }

    public void setOfferList(List<ProductOfferOthersData> list) {
        this.OfferList = list;
    }

    public Boolean getNeedSmsToBuy() {
        return this.needSmsToBuy;
    }

    public void setNeedSmsToBuy(Boolean bool) {
        this.needSmsToBuy = bool;
    }

    public ChannelBlackOutDataObject getBlackOutData() {
        return this.blackOutData;
    }

    public void setBlackOutData(ChannelBlackOutDataObject channelBlackOutDataObject) {
        this.blackOutData = channelBlackOutDataObject;
    }
}
