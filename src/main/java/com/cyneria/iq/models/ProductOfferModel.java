/*
 * Holds one offer read from JSON whose keys may start with a lower-case or capital letter, keeping
 * every value as text or a Boolean. The button type is stored as raw text and turned into a
 * ContentType only when getButtonType is called. The id is exposed through release-named
 * accessors.
 */
package com.cyneria.iq.models;

import unnamed.ContentType;
import com.google.gson.annotations.SerializedName;

public class ProductOfferModel {

    /**
     * alternate lets Gson fill the field from either basePrice or BasePrice, and every field here
     * uses the same pairing; if both spellings appear, the value read last wins.
     */
    @SerializedName(value = "basePrice", alternate = "BasePrice")
    private String basePrice;

    @SerializedName(value = "buttonType", alternate = "ButtonType")
    private String buttonType;

    @SerializedName(value = "message", alternate = "Message")
    private String message;

    @SerializedName(value = "needVerification", alternate = "NeedVerification")
    private Boolean needVerification;

    @SerializedName(value = "price", alternate = "Price")
    private String price;

    @SerializedName(value = "id", alternate = "Id")
    private String id;

    @SerializedName(value = "text", alternate = "Text")
    private String text;

    @SerializedName(value = "verificationMessage", alternate = "VerificationMessage")
    private String verificationMessage;

    public String getBasePrice() {
        return basePrice;
    }

    /**
     * Looks up the stored text through ContentType.get on every call rather than caching the
     * result, so a value passed to setButtonType takes effect at once.
     */
    public ContentType getButtonType() {
        return ContentType.get(buttonType);
    }

    public String getMessage() {
        return message;
    }

    public Boolean getNeedVerification() {
        return needVerification;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the value bound to the id or Id key; setReleaseId writes the same field.
     */
    public String getReleaseId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getVerificationMessage() {
        return verificationMessage;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNeedVerification(Boolean needVerification) {
        this.needVerification = needVerification;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReleaseId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVerificationMessage(String verificationMessage) {
        this.verificationMessage = verificationMessage;
    }
}
