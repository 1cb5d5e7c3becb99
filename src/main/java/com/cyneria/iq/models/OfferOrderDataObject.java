/*
 * Order details for an offer, holding seven strings that Gson fills from JSON and that can also
 * travel as an Android Parcelable. The Parcel constructor and writeToParcel move the fields in one
 * fixed order. That order is not the declaration order, and the two methods must stay in step. The
 * class is nested inside offer items, which read and write it through readParcelable and
 * writeParcelable.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OfferOrderDataObject implements Parcelable {

    @SerializedName(value = "service_account_id")
    private String serviceAccountId;

    @SerializedName(value = "offer_to_id")
    private String offerToId;

    @SerializedName(value = "offer_from_id")
    private String offerFromId;

    /**
     * When deserializing, either "recommendedCatalog" or "RecommendedCatalog" fills this field.
     * Serializing always emits "recommendedCatalog".
     */
    @SerializedName(value = "recommendedCatalog",
            alternate = "RecommendedCatalog")
    private String recommendedCatalog;

    @SerializedName(value = "bill_frequency")
    private String billFrequency;

    @SerializedName(value = "bill_frequency_type_cd")
    private String billFrequencyTypeCd;

    @SerializedName(value = "usage_spec_id")
    private String usageSpecId;

    /**
     * The read order is usageSpecId, billFrequency, billFrequencyTypeCd, offerFromId, offerToId,
     * serviceAccountId, recommendedCatalog. It must match writeToParcel, or values land in the
     * wrong fields.
     */
    public OfferOrderDataObject(final Parcel in) {
        this.usageSpecId = in.readString();
        this.billFrequency = in.readString();
        this.billFrequencyTypeCd = in.readString();
        this.offerFromId = in.readString();
        this.offerToId = in.readString();
        this.serviceAccountId = in.readString();
        this.recommendedCatalog = in.readString();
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
        // Zero: no file descriptors or other special objects are written.
        return 0;
    }

    /**
     * Writes the same seven strings in the same order the Parcel constructor reads them. Null
     * strings are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.usageSpecId);
        dest.writeString(this.billFrequency);
        dest.writeString(this.billFrequencyTypeCd);
        dest.writeString(this.offerFromId);
        dest.writeString(this.offerToId);
        dest.writeString(this.serviceAccountId);
        dest.writeString(this.recommendedCatalog);
    }

    /**
     * Found by Android through the field name CREATOR when a parent calls readParcelable.
     * createFromParcel rebuilds the object through the Parcel constructor, and newArray returns an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public OfferOrderDataObject createFromParcel(Parcel parcel) {
            return new OfferOrderDataObject(parcel);
        }

        @Override
        public OfferOrderDataObject[] newArray(int i) {
            return new OfferOrderDataObject[i];
        }
    };

    /**
     * SETTERS / GETTERS
     */
    public String getBillFrequency() {
        return billFrequency;
    }


    public String getBillFrequencyTypeCd() {
        return billFrequencyTypeCd;
    }

    public String getOfferFromId() {
        return offerFromId;
    }

    public String getOfferToId() {
        return offerToId;
    }

    public String getRecommendedCatalog() {
        return recommendedCatalog;
    }

    public String getServiceAccountId() {
        return serviceAccountId;
    }

    public String getUsageSpecId() {
        return usageSpecId;
    }

    public void setBillFrequency(String billFrequency) {
        this.billFrequency = billFrequency;
    }

    public void setBillFrequencyTypeCd(String billFrequencyTypeCd) {
        this.billFrequencyTypeCd = billFrequencyTypeCd;
    }

    public void setOfferFromId(String offerFromId) {
        this.offerFromId = offerFromId;
    }

    public void setOfferToId(String offerToId) {
        this.offerToId = offerToId;
    }

    public void setRecommendedCatalog(String recommendedCatalog) {
        this.recommendedCatalog = recommendedCatalog;
    }

    public void setServiceAccountId(String serviceAccountId) {
        this.serviceAccountId = serviceAccountId;
    }

    public void setUsageSpecId(String usageSpecId) {
        this.usageSpecId = usageSpecId;
    }
}
