/*
 * Offer item that Gson fills from JSON and that can be passed between Android components as a
 * Parcel. The parcel constructor and writeToParcel move the same fifteen fields in the same order,
 * which differs from the declaration order. That shared order is the contract: adding, removing or
 * reordering a field in one method without the other shifts every later value. The nested order
 * info travels as its own Parcelable. The rest of the class is plain getters and setters.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import com.google.gson.annotations.SerializedName;

public class OfferBaseDataObject extends BaseItemModel {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "description")
    private String description;

    @SerializedName(value = "price_text")
    private String price_text;

    @SerializedName(value = "period_text")
    private String periodText;

    @SerializedName(value = "currency")
    private String currency;

    /**
     * The numeric price is separate from price_text. Nothing here derives one from the other, so
     * the two can disagree.
     */
    @SerializedName(value = "price")
    private double price;

    @SerializedName(value = "discount")
    private double discount;

    @SerializedName(value = "button_title")
    private String buttonTitle;

    @SerializedName(value = "product_code")
    private String productCode;

    @SerializedName(value = "campaign_code")
    private String campaignCode;

    @SerializedName(value = "variant")
    private String variant;

    @SerializedName(value = "payment_type")
    private String paymentType;

    @SerializedName(value = "auto_renew")
    private boolean autoRenew;

    @SerializedName(value = "order_info")
    private OfferOrderDataObject orderInfo;

    /**
     * When reading JSON, Gson fills this field from either "type" or "Type". When writing, it
     * always uses "type".
     */
    @SerializedName(value = "type",
            alternate = "Type")
    private String type;

    /**
     * Reads must follow writeToParcel exactly. For example, swapping the currency and price reads
     * would make readDouble consume bytes written as a String, corrupting every later field.
     */
    public OfferBaseDataObject(final Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.price_text = in.readString();
        this.currency = in.readString();
        this.price = in.readDouble();
        this.discount = in.readDouble();
        this.variant = in.readString();
        this.paymentType = in.readString();
        // The boolean arrives as an int. Any positive value becomes true, matching the writer's 1
        // for true and 0 for false.
        this.autoRenew = in.readInt() > 0;
        this.periodText = in.readString();
        // Passing OfferOrderDataObject's class loader lets the framework find that class and its
        // CREATOR. A null written by writeParcelable reads back as null.
        this.orderInfo = in.readParcelable(OfferOrderDataObject.class.getClassLoader());
        this.buttonTitle = in.readString();
        this.type = in.readString();
        this.productCode = in.readString();
        this.campaignCode = in.readString();
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     *
     * @param dest dest
     * @param flags flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.price_text);
        dest.writeString(this.currency);
        dest.writeDouble(this.price);
        dest.writeDouble(this.discount);
        dest.writeString(this.variant);
        dest.writeString(this.paymentType);
        // Parcel has no plain boolean write here, so the flag is sent as 1 or 0 and read back with
        // a greater-than-zero test.
        dest.writeInt(this.autoRenew ? 1 : 0);
        dest.writeString(this.periodText);
        // writeParcelable records the nested object's class name, then calls its own writeToParcel
        // with the same flags. This is why the constructor reads it back with readParcelable.
        dest.writeParcelable(this.orderInfo, flags);
        dest.writeString(this.buttonTitle);
        dest.writeString(this.type);
        dest.writeString(this.productCode);
        dest.writeString(this.campaignCode);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray serves array creation.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public OfferBaseDataObject createFromParcel(Parcel parcel) {
            return new OfferBaseDataObject(parcel);
        }

        @Override
        public OfferBaseDataObject[] newArray(int i) {
            // Returns an array of i null slots. The framework fills them afterwards.
            return new OfferBaseDataObject[i];
        }
    };

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscount() {
        return discount;
    }

    public String getName() {
        return name;
    }

    public OfferOrderDataObject getOrderInfo() {
        return orderInfo;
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

    /**
     * The underscore keeps the getter name aligned with the field and its JSON key price_text.
     */
    public String getPrice_text() {
        return price_text;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getType() {
        return type;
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

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderInfo(OfferOrderDataObject orderInfo) {
        this.orderInfo = orderInfo;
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

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }
}
