/*
 * Carries one sellable offer's display text, billing codes, offer and account ids, price,
 * discount, renewal flag, and product and campaign codes. An instance can be built in four ways:
 * by Gson, which accepts each JSON key in camelCase or PascalCase; by one of three copy
 * constructors that map OfferBaseDataObject, ProductOfferOthersData or VersionOffer fields onto
 * this shape; by the no-arg constructor plus setters; or from a Parcel. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because Parcel values are read
 * back by position. Both boolean fields cross the Parcel as ints, which turns a null
 * needVerification into false.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SellingOfferData implements Parcelable {

    /**
     * Android finds this factory by its exact name, CREATOR, when it rebuilds instances.
     * createFromParcel passes the Parcel to the Parcel constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<SellingOfferData> CREATOR = new Parcelable.Creator<SellingOfferData>() {
        public SellingOfferData createFromParcel(Parcel parcel) {
            SellingOfferData foo = new SellingOfferData(parcel);
            return foo;
        }

        public SellingOfferData[] newArray(int size) {
            return new SellingOfferData[size];
        }
    };
    /**
     * Each annotation names the camelCase key first and the PascalCase key as the alternate, so
     * either JSON spelling fills the field.
     */
    @SerializedName(value = "name", alternate = "Name")
    private String name;
    /**
     * This is a boxed Boolean, so it is null when the key is missing. The VersionOffer constructor
     * is the only copy constructor that sets it.
     */
    @SerializedName(value = "verificationRequired", alternate = "VerificationRequired")
    private Boolean needVerification;
    @SerializedName(value = "verificationMessage", alternate = "VerificationMessage")
    private String verificationMessage;
    @SerializedName(value = "buttonTitle", alternate = "ButtonTitle")
    private String buttonTitle;
    @SerializedName(value = "billFrequency", alternate = "BillFrequency")
    private String billFrequency;
    /**
     * The PascalCase alternate here is BillFrequencyTypeCode, not BillFrequencyTypeCd, so the two
     * accepted spellings differ by more than case.
     */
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
    @SerializedName(value = "currency", alternate = "Currency")
    private String currency;
    /**
     * price and discount are primitive doubles, so a missing key leaves 0.0 rather than null.
     */
    @SerializedName(value = "price", alternate = "Price")
    private double price;
    @SerializedName(value = "discount", alternate = "Discount")
    private double discount;
    @SerializedName(value = "paymentType", alternate = "PaymentType")
    private String paymentType;
    /**
     * None of the three copy constructors sets itemId, itemName or productType; only Gson, the
     * Parcel constructor or the setters fill them.
     */
    @SerializedName(value = "itemId", alternate = "ItemId")
    private String itemId;
    @SerializedName(value = "itemName", alternate = "ItemName")
    private String itemName;
    @SerializedName(value = "variant", alternate = "Variant")
    private String variant;
    @SerializedName(value = "productType", alternate = "ProductType")
    private String productType;
    /**
     * This is a primitive, so it defaults to false when nothing sets it.
     */
    @SerializedName(value = "autoRenew", alternate = "AutoRenew")
    private boolean autoRenew;
    @SerializedName(value = "periodText", alternate = "PeriodText")
    private String periodText;
    @SerializedName(value = "type", alternate = "Type")
    private String type;
    @SerializedName(value = "productCode", alternate = "ProductCode")
    private String productCode;
    @SerializedName(value = "campaignCode", alternate = "CampaignCode")
    private String campaignCode;

    /**
     * Leaves every field at its default: null for references, 0.0 for price and discount, and
     * false for autoRenew.
     */
    public SellingOfferData() {
    }

    /**
     * Copies fields from an OfferBaseDataObject. A null argument gives an object with every field
     * at its default, as with the no-arg constructor. This path does not copy needVerification or
     * verificationMessage.
     */
    public SellingOfferData(OfferBaseDataObject offerBaseDataObject) {

        if (offerBaseDataObject == null) {
            return;
        }

        this.name = offerBaseDataObject.getName();
        this.buttonTitle = offerBaseDataObject.getButtonTitle();
        // The six billing and id fields come from the nested order info. When that is null they
        // stay null, while the remaining fields are still copied.
        if (offerBaseDataObject.getOrderInfo() != null) {
            this.billFrequency = offerBaseDataObject.getOrderInfo().getBillFrequency();
            this.billFrequencyTypeCd = offerBaseDataObject.getOrderInfo().getBillFrequencyTypeCd();
            this.offerFromId = offerBaseDataObject.getOrderInfo().getOfferFromId();
            this.offerToId = offerBaseDataObject.getOrderInfo().getOfferToId();
            this.serviceAccountId = offerBaseDataObject.getOrderInfo().getServiceAccountId();
            this.usageSpecId = offerBaseDataObject.getOrderInfo().getUsageSpecId();
        }
        this.currency = offerBaseDataObject.getCurrency();
        this.price = offerBaseDataObject.getPrice();
        this.discount = offerBaseDataObject.getDiscount();
        this.paymentType = offerBaseDataObject.getPaymentType();
        this.variant = offerBaseDataObject.getVariant();
        this.autoRenew = offerBaseDataObject.isAutoRenew();
        this.periodText = offerBaseDataObject.getPeriodText();
        this.type = offerBaseDataObject.getType();
        this.productCode = offerBaseDataObject.getProductCode();
        this.campaignCode = offerBaseDataObject.getCampaignCode();
    }

    /**
     * Copies from ProductOfferOthersData, whose billing and id fields are read directly rather
     * than through a nested object. This path does not set buttonTitle, productCode, campaignCode
     * or either verification field, and a null argument leaves every field at its default.
     */
    public SellingOfferData(ProductOfferOthersData productOfferOthersData) {

        if (productOfferOthersData == null) {
            return;
        }

        this.name = productOfferOthersData.getName();
        this.billFrequency = productOfferOthersData.getBillFrequency();
        this.billFrequencyTypeCd = productOfferOthersData.getBillFrequencyTypeCd();
        this.offerFromId = productOfferOthersData.getOfferFromId();
        this.offerToId = productOfferOthersData.getOfferToId();
        this.serviceAccountId = productOfferOthersData.getServiceAccountId();
        this.usageSpecId = productOfferOthersData.getUsageSpecId();
        this.currency = productOfferOthersData.getCurrency();
        this.price = productOfferOthersData.getPrice();
        this.discount = productOfferOthersData.getDiscount();
        this.paymentType = productOfferOthersData.getPaymentType();
        this.variant = productOfferOthersData.getVariant();
        this.autoRenew = productOfferOthersData.isAutoRenew();
        this.periodText = productOfferOthersData.getPeriodText();
        this.type = productOfferOthersData.getType();
    }

    /**
     * Copies from a VersionOffer, the only source here that supplies needVerification and
     * verificationMessage. The billing and id fields come from the orderData field, which is read
     * directly rather than through a getter, and they stay null when orderData is null.
     */
    public SellingOfferData(VersionOffer versionOffer) {

        if (versionOffer == null) {
            return;
        }

        this.name = versionOffer.getName();
        this.needVerification = versionOffer.getNeedVerification();
        this.verificationMessage = versionOffer.getVerificationMessage();
        this.buttonTitle = versionOffer.getButtonTitle();
        if (versionOffer.orderData != null) {
            this.billFrequency = versionOffer.orderData.getBillFrequency();
            this.billFrequencyTypeCd = versionOffer.orderData.getBillFrequencyTypeCd();
            this.offerFromId = versionOffer.orderData.getOfferFromId();
            this.offerToId = versionOffer.orderData.getOfferToId();
            this.serviceAccountId = versionOffer.orderData.getServiceAccountId();
            this.usageSpecId = versionOffer.orderData.getUsageSpecId();
        }
        this.currency = versionOffer.getCurrency();
        this.price = versionOffer.getPrice();
        this.discount = versionOffer.getDiscount();
        this.paymentType = versionOffer.getPaymentType();
        this.variant = versionOffer.getVariant();
        this.autoRenew = versionOffer.isAutoRenew();
        this.periodText = versionOffer.getPeriodText();
        this.type = versionOffer.getType();
        this.productCode = versionOffer.getProductCode();
        this.campaignCode = versionOffer.getCampaignCode();
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Reading any one field out of
     * place misaligns every read after it.
     */
    public SellingOfferData(Parcel parcel) {

        this.name = parcel.readString();
        // writeToParcel stores this as 1 or 0, and any positive int reads back as true. A
        // needVerification that was null before parcelling therefore comes back as false, not
        // null.
        this.needVerification = parcel.readInt() > 0;
        this.verificationMessage = parcel.readString();
        this.buttonTitle = parcel.readString();
        this.billFrequency = parcel.readString();
        this.billFrequencyTypeCd = parcel.readString();
        this.offerFromId = parcel.readString();
        this.offerToId = parcel.readString();
        this.serviceAccountId = parcel.readString();
        this.usageSpecId = parcel.readString();
        this.currency = parcel.readString();
        this.price = parcel.readDouble();
        this.discount = parcel.readDouble();
        this.paymentType = parcel.readString();
        this.itemId = parcel.readString();
        this.itemName = parcel.readString();
        this.variant = parcel.readString();
        this.productType = parcel.readString();
        // autoRenew uses the same 1-or-0 encoding as needVerification.
        this.autoRenew = parcel.readInt() > 0;
        this.periodText = parcel.readString();
        this.type = parcel.readString();
        this.productCode = parcel.readString();
        this.campaignCode = parcel.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes 23 values in a fixed order that the Parcel constructor mirrors. Adding a field means
     * inserting a write here and a read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel outLTicket, int flags) {
        outLTicket.writeString(name);
        // needVerification stays null unless set from a VersionOffer or a setter
        outLTicket.writeInt(Boolean.TRUE.equals(needVerification) ? 1 : 0);
        outLTicket.writeString(verificationMessage);
        outLTicket.writeString(buttonTitle);
        outLTicket.writeString(billFrequency);
        outLTicket.writeString(billFrequencyTypeCd);
        outLTicket.writeString(offerFromId);
        outLTicket.writeString(offerToId);
        outLTicket.writeString(serviceAccountId);
        outLTicket.writeString(usageSpecId);
        outLTicket.writeString(currency);
        // Doubles are written as full 64-bit values, so price and discount come back unchanged.
        outLTicket.writeDouble(price);
        outLTicket.writeDouble(discount);
        outLTicket.writeString(paymentType);
        outLTicket.writeString(itemId);
        outLTicket.writeString(itemName);
        outLTicket.writeString(variant);
        outLTicket.writeString(productType);
        outLTicket.writeInt(autoRenew == true ? 1 : 0);
        outLTicket.writeString(periodText);
        outLTicket.writeString(type);
        outLTicket.writeString(productCode);
        outLTicket.writeString(campaignCode);
    }

    public String getBillFrequency() {
        return billFrequency;
    }

    public String getBillFrequencyTypeCd() {
        return billFrequencyTypeCd;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDiscount() {
        return discount;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getName() {
        return name;
    }

    /**
     * Can return null when nothing set the field. Unboxing the result straight into a boolean
     * would then throw NullPointerException.
     */
    public Boolean getNeedVerification() {
        return needVerification;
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

    public String getProductCode() {
        return productCode;
    }

    public String getProductType() {
        return productType;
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

    public String getVerificationMessage() {
        return verificationMessage;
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

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null is accepted here; writeToParcel then sends 0, so the value reads back as false.
     */
    public void setNeedVerification(Boolean needVerification) {
        this.needVerification = needVerification;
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

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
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

    public void setVerificationMessage(String verificationMessage) {
        this.verificationMessage = verificationMessage;
    }
}
