/*
 * Describes one purchasable offer that can be built in two ways: Gson fills its fields from JSON,
 * and Android's Parcel machinery copies it between components. The Parcel constructor and
 * writeToParcel must handle the superclass first and then the same fields in the same order,
 * because a Parcel holds values by position, not by name. Getters and setters just read and store
 * fields; the only conversion happens in the Parcel code, which turns the boxed verification flag
 * and autoRenew into ints.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import com.google.gson.annotations.SerializedName;

public class VersionOffer extends BaseItemModel {

    /**
     * Gson reads either the lowerCamel key or the capitalised alternate and writes the lowerCamel
     * one; every field below follows this pattern except buttonTitle.
     */
    @SerializedName(value = "name", alternate = {"Name"})
    public String name;
    @SerializedName(value = "priceText", alternate = {"PriceText"})
    public String priceText;
    @SerializedName(value = "description", alternate = {"Description"})
    public String description;
    /**
     * Boxed so a missing JSON key stays null; a Parcel round trip turns that null into false,
     * since only Boolean.TRUE is written as 1.
     */
    @SerializedName(value = "verificationRequired", alternate = {"VerificationRequired"})
    public Boolean needVerification;
    @SerializedName(value = "verificationMessage", alternate = {"VerificationMessage"})
    public String verificationMessage;
    @SerializedName(value = "currency", alternate = {"Currency"})
    public String currency;
    /**
     * A missing key leaves 0.0, which cannot be told apart from a real zero price; discount
     * behaves the same way.
     */
    @SerializedName(value = "price", alternate = {"Price"})
    public double price;
    @SerializedName(value = "discount", alternate = {"Discount"})
    public double discount;
    @SerializedName(value = "variant", alternate = {"Variant"})
    public String variant;
    @SerializedName(value = "paymentType", alternate = {"PaymentType"})
    public String paymentType;
    @SerializedName(value = "autoRenew", alternate = {"AutoRenew"})
    public boolean autoRenew;
    @SerializedName(value = "periodText", alternate = {"PeriodText"})
    public String periodText;
    @SerializedName(value = "orderData", alternate = {"OrderData"})
    public ProductOfferOthersData orderData;
    /**
     * Matched only by the exact key ButtonTitle, with no lowerCamel alternate, so a buttonTitle
     * key in the JSON leaves this null.
     */
    @SerializedName(value = "ButtonTitle")
    public String buttonTitle;
    /**
     * The only private field; code outside the class reaches it through getType and setType.
     */
    @SerializedName(value = "type", alternate = {"Type"})
    private String type;
    @SerializedName(value = "campaignCode", alternate = {"CampaignCode"})
    public String campaignCode;
    @SerializedName(value = "productCode", alternate = {"ProductCode"})
    public String productCode;

    /**
     * No-arg constructor that Gson can use when building offers from JSON; fields keep their Java
     * defaults until filled.
     */
    public VersionOffer() {
    }

    /**
     * Rebuilds an offer from a Parcel: super(in) reads the superclass part first, then each field
     * is read in exactly the order writeToParcel wrote it. Adding, removing or reordering a field
     * in only one of the two methods shifts every later read onto the wrong value.
     */
    public VersionOffer(Parcel in) {
        super(in);
        this.name = in.readString();
        this.priceText = in.readString();
        this.description = in.readString();
        // A stored 1 means true and anything else false, so an offer written with a null flag
        // comes back with Boolean false, not null.
        this.needVerification = in.readInt() == 1;
        this.verificationMessage = in.readString();
        this.currency = in.readString();
        this.price = in.readDouble();
        this.discount = in.readDouble();
        this.variant = in.readString();
        this.paymentType = in.readString();
        // Any positive int counts as true; writeToParcel only ever writes 1 or 0 here.
        this.autoRenew = in.readInt() > 0;
        this.periodText = in.readString();
        // Passing ProductOfferOthersData's class loader lets the Parcel find the nested class when
        // it recreates orderData.
        this.orderData = in.readParcelable(ProductOfferOthersData.class.getClassLoader());
        this.buttonTitle = in.readString();
        this.type = in.readString();
        this.campaignCode = in.readString();
        this.productCode = in.readString();
    }


    /**
     * Lets Android recreate offers and offer arrays from a Parcel; createFromParcel hands the
     * Parcel to the constructor, which does the reading.
     */
    public static final Parcelable.Creator<VersionOffer> CREATOR = new Parcelable.Creator<VersionOffer>() {
        @Override
        public VersionOffer createFromParcel(Parcel in) {
            return new VersionOffer(in);
        }

        @Override
        public VersionOffer[] newArray(int size) {
            return new VersionOffer[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so its data sits at the front, matching the super(in) call
        // that reads it back.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(priceText);
        dest.writeString(description);
        // Boolean.TRUE.equals avoids unboxing a null flag; both null and false are written as 0.
        dest.writeInt(Boolean.TRUE.equals(needVerification) ? 1 : 0);
        dest.writeString(verificationMessage);
        dest.writeString(currency);
        dest.writeDouble(price);
        dest.writeDouble(discount);
        dest.writeString(variant);
        dest.writeString(paymentType);
        dest.writeInt(autoRenew ? 1 : 0);
        dest.writeString(periodText);
        // Hands the same flags on to the nested object.
        dest.writeParcelable(orderData, flags);
        dest.writeString(buttonTitle);
        dest.writeString(type);
        dest.writeString(campaignCode);
        dest.writeString(productCode);
    }

    @Override
    public int describeContents() {
        // Returning 0 reports no file descriptors among the written contents.
        return 0;
    }


    public String getName() {
        return name;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getDescription() {
        return description;
    }

    /**
     * May be null when the JSON had no verificationRequired key; after a Parcel round trip it is
     * never null.
     */
    public Boolean getNeedVerification() {
        return needVerification;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public String getVariant() {
        return variant;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public String getPeriodText() {
        return periodText;
    }

    public ProductOfferOthersData getOrderData() {
        return orderData;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getVerificationMessage() {
        return verificationMessage;
    }

    public String getType() {
        return type;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getProductCode() {
        return productCode;
    }



    public void setName(String name) {
        this.name = name;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNeedVerification(Boolean needVerification) {
        this.needVerification = needVerification;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setOrderData(ProductOfferOthersData orderData) {
        this.orderData = orderData;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setVerificationMessage(String verificationMessage) {
        this.verificationMessage = verificationMessage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setPeriodText(String periodText) {
        this.periodText = periodText;
    }
}
