package com.cyneria.iq.models;

import java.util.List;

import unnamed.NameAlias;

/**
 * Same keys as ProductOfferOthersModel, but offers are read into OfferOrderDataObject elements.
 * needVerification may be null when absent, so check it before unboxing.
 */
public class ProductOfferOthersModelNew {

    @NameAlias("errCode")
    private String errCode;

    @NameAlias("message")
    private String message;

    @NameAlias("offers")
    private List<OfferOrderDataObject> offers;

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
