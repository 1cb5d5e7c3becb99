/*
 * Holds one offer entry that Gson parses from JSON and that Android components pass to each other
 * as a Parcelable. Gson fills the private fields through the @SerializedName keys and accepts
 * either the camelCase or the PascalCase spelling of each key. The getters and setters expose the
 * fields to the rest of the app. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, and CREATOR connects that constructor to Android's unmarshalling.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductOfferOthersData implements Parcelable {

    /**
     * Each alternate spelling lets the same field parse payloads with capitalised keys, so both
     * "name" and "Name" fill this field.
     */
    @SerializedName(value = "name", alternate = "Name")
    private String name;

    /**
     * Kept as a primitive double, so an absent price or discount key leaves 0.0 rather than null,
     * and callers cannot tell a missing value from a real zero.
     */
    @SerializedName(value = "price", alternate = "Price")
    private double price;

    @SerializedName(value = "currency", alternate = "Currency")
    private String currency;

    @SerializedName(value = "billFrequency", alternate = "BillFrequency")
    private String billFrequency;

    @SerializedName(value = "billFrequencyTypeCd", alternate = "BillFrequencyTypeCode")
    private String billFrequencyTypeCd;

    @SerializedName(value = "offerFromId", alternate = "OfferFromId")
    private String offerFromId;

    @SerializedName(value = "offerToId", alternate = "OfferToId")
    private String offerToId;

    @SerializedName(value = "serviceAccountId", alternate = "ServiceAccountId")
    private String serviceAccountId;

    @SerializedName(value = "usageSpecId", alternate = "UsageSpecId")
    private String usageSpecId;

    @SerializedName(value = "discount", alternate = "Discount")
    private double discount;

    @SerializedName(value = "variant", alternate = "Variant")
    private String variant;

    @SerializedName(value = "paymentType", alternate = "PaymentType")
    private String paymentType;

    /**
     * A missing autoRenew key leaves this false, the primitive default.
     */
    @SerializedName(value = "autoRenew", alternate = "AutoRenew")
    private boolean autoRenew;

    @SerializedName(value = "periodText", alternate = "PeriodText")
    private String periodText;

    @SerializedName(value = "type", alternate = "Type")
    private String type;

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of the requested size filled
     * with nulls.
     */
    public static final Creator<ProductOfferOthersData> CREATOR = new Creator<ProductOfferOthersData>() {
        @Override
        public ProductOfferOthersData createFromParcel(Parcel in) {
            return new ProductOfferOthersData(in);
        }

        @Override
        public ProductOfferOthersData[] newArray(int size) {
            return new ProductOfferOthersData[size];
        }
    };

    /**
     * Leaves every String null, both doubles 0.0 and autoRenew false, so callers that fill the
     * object through setters start from those defaults.
     */
    public ProductOfferOthersData() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in this fixed order, which differs from the declaration order:
        // currency comes after the ids and just before price. The Parcel constructor must read the
        // same types in the same sequence, or every later value is read from the wrong position.
        out.writeString(this.name);
        out.writeString(this.billFrequency);
        out.writeString(this.billFrequencyTypeCd);
        out.writeString(this.offerFromId);
        out.writeString(this.offerToId);
        out.writeString(this.serviceAccountId);
        out.writeString(this.usageSpecId);
        out.writeString(this.currency);
        out.writeDouble(this.price);
        out.writeDouble(this.discount);
        out.writeString(this.variant);
        out.writeString(this.paymentType);
        // The boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(this.autoRenew ? 1 : 0);
        out.writeString(this.periodText);
        out.writeString(this.type);
    }

    /**
     * Rebuilds an instance by reading the values in exactly the order writeToParcel wrote them, so
     * swapping two readString calls would silently swap those two fields.
     */
    public ProductOfferOthersData(Parcel in) {
        this.name = in.readString();
        this.billFrequency = in.readString();
        this.billFrequencyTypeCd = in.readString();
        this.offerFromId = in.readString();
        this.offerToId = in.readString();
        this.serviceAccountId = in.readString();
        this.usageSpecId = in.readString();
        this.currency = in.readString();
        this.price = in.readDouble();
        this.discount = in.readDouble();
        this.variant = in.readString();
        this.paymentType = in.readString();
        // Any positive int reads back as true, so the 1 written above becomes true and the 0
        // becomes false.
        this.autoRenew = in.readInt() > 0;
        this.periodText = in.readString();
        this.type = in.readString();
    }

    public String getBillFrequency() {
        return billFrequency;
    }

    public String getBillFrequencyTypeCd() {
        return billFrequencyTypeCd;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDiscount() {
        return discount;
    }

    public String getName() {
        return name;
    }

    public String getOfferFromId() {
        return offerFromId;
    }

    public String getOfferToId() {
        return offerToId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPeriodText() {
        return periodText;
    }

    public double getPrice() {
        return price;
    }

    public String getServiceAccountId() {
        return serviceAccountId;
    }

    public String getType() {
        return type;
    }

    public String getUsageSpecId() {
        return usageSpecId;
    }

    public String getVariant() {
        return variant;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setBillFrequency(String billFrequency) {
        this.billFrequency = billFrequency;
    }

    public void setBillFrequencyTypeCd(String billFrequencyTypeCd) {
        this.billFrequencyTypeCd = billFrequencyTypeCd;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferFromId(String offerFromId) {
        this.offerFromId = offerFromId;
    }

    public void setOfferToId(String offerToId) {
        this.offerToId = offerToId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPeriodText(String periodText) {
        this.periodText = periodText;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setServiceAccountId(String serviceAccountId) {
        this.serviceAccountId = serviceAccountId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsageSpecId(String usageSpecId) {
        this.usageSpecId = usageSpecId;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }
}
