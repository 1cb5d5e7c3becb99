/*
 * Parses a response with the same keys as ProductOfferOthersModel, but Gson turns the offers array
 * into OfferOrderDataObject elements instead of ProductOfferOthersData.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductOfferOthersModelNew {

    @SerializedName("errCode")
    private String errCode;

    @SerializedName("message")
    private String message;

    /**
     * Stays null when the response has no offers key.
     */
    @SerializedName("offers")
    private List<OfferOrderDataObject> offers;

    /**
     * A boxed value, so it is null rather than false when the key is absent; check for null before
     * unboxing it.
     */
    @SerializedName("needVerification")
    private Boolean needVerification;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getNeedVerification() {
        return needVerification;
    }

    public List<OfferOrderDataObject> getOffers() {
        return offers;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNeedVerification(Boolean needVerification) {
        this.needVerification = needVerification;
    }

    public void setOffers(List<OfferOrderDataObject> offers) {
        this.offers = offers;
    }
}
