/*
 * Wraps a response that Gson parses into an error code, a message, a verification flag and a list
 * of ProductOfferOthersData offers.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductOfferOthersModel {

    @SerializedName("errCode")
    private String errCode;

    @SerializedName("message")
    private String message;

    /**
     * Null when the response has no offers key, rather than an empty list.
     */
    @SerializedName("offers")
    private List<ProductOfferOthersData> offers;

    /**
     * A boxed Boolean, so it is null when the key is absent, and unboxing the getter's result
     * directly would then throw a NullPointerException.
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

    public List<ProductOfferOthersData> getOffers() {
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

    public void setOffers(List<ProductOfferOthersData> offers) {
        this.offers = offers;
    }
}
