package com.cyneria.iq.models;

import java.util.List;

import unnamed.NameAlias;

/**
 * Response wrapper holding a list of offers. needVerification is a boxed Boolean and offers is a
 * List, so either stays null when its key is absent. Unboxing a null needVerification throws
 * NullPointerException.
 */
public class ProductOfferOthersModel {

    @NameAlias("errCode")
    private String errCode;

    @NameAlias("message")
    private String message;

    @NameAlias("offers")
    private List<ProductOfferOthersData> offers;

    @NameAlias("needVerification")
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
