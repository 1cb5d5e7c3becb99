/*
 * Holds the server's answer on whether a channel may be played. It carries an error code and
 * message, whether a purchase or an SMS purchase is needed, the product id and offers, and, when
 * sent, stream data and blackout data. Gson fills the annotated fields, and the accessors only
 * read and replace them.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChannelPermissionModel {
    @SerializedName("errCode")
    public String errCode;
    @SerializedName("message")
    public String message;
    /**
     * These are boxed Booleans, so they stay null when their key is missing. Unboxing
     * getNeedSmsToBuy or getNeedToBuy into a boolean without a null check throws
     * NullPointerException.
     */
    @SerializedName("needSmsToBuy")
    public Boolean needSmsToBuy;
    @SerializedName("needToBuy")
    public Boolean needToBuy;
    @SerializedName("productId")
    public String productId;
    /**
     * This field is private, unlike its neighbours, so it is reached through getOfferList. It is
     * null when the response has no offers key.
     */
    @SerializedName("offers")
    private List<ProductOfferOthersData> OfferList;
    @SerializedName("streamUrlData")
    public ChannelStreamDataObject streamData;
    @SerializedName("blackoutData")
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
