/*
 * Holds an offer set read from JSON with snake_case keys (a verification message, a recommended
 * catalog, a verification flag and a list of offers) and carries it between Android components as
 * a Parcel. CREATOR and the Parcel constructor rebuild what writeToParcel writes. getOffers
 * shields callers from a null list.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductOfferModelNew implements Parcelable {

    @SerializedName("verification_message")
    private String verificationMessage;

    @SerializedName("recommended_catalog")
    private String recommendedCatalog;

    @SerializedName("verification_required")
    private boolean verificationRequired;

    @SerializedName("offers")
    private List<OfferBaseDataObject> offers;

    /**
     * Reads in exactly the order writeToParcel writes: message, recommended catalog, flag int,
     * offer list. Changing one side without the other misreads the parcel.
     */
    public ProductOfferModelNew(Parcel in) {
        verificationMessage = in.readString();
        recommendedCatalog = in.readString();
        // Only 1 maps to true; writeToParcel writes 1 or 0, so any other value would read as
        // false.
        verificationRequired = in.readInt() == 1;
        // Reads with OfferBaseDataObject's class loader, so the element classes written must be
        // loadable there; a list written as null reads back as null.
        offers = in.readArrayList(OfferBaseDataObject.class.getClassLoader());
    }

    public List<OfferBaseDataObject> getOffers() {
        // Returns a new empty list when offers is null, without storing it, so items added to that
        // list are not kept in the model.
        return offers == null ? new ArrayList<>() : offers;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ProductOfferModelNew createFromParcel(Parcel parcel) {
            return new ProductOfferModelNew(parcel);
        }

        @Override
        public ProductOfferModelNew[] newArray(int i) {
            return new ProductOfferModelNew[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(verificationMessage);
        parcel.writeString(recommendedCatalog);
        parcel.writeInt(verificationRequired ? 1 : 0);
        // writeList writes each element with Parcel.writeValue, which throws for element types it
        // cannot write.
        parcel.writeList(offers);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the written contents hold no file descriptors.
        return 0;
    }

    public String getRecommendedCatalog() {
        return recommendedCatalog;
    }

    public String getVerificationMessage() {
        return verificationMessage;
    }

    public boolean getVerificationRequired() {
        return verificationRequired;
    }

    public void setOffers(List<OfferBaseDataObject> offers) {
        this.offers = offers;
    }

    public void setRecommendedCatalog(String recommendedCatalog) {
        this.recommendedCatalog = recommendedCatalog;
    }

    public void setVerificationMessage(String verificationMessage) {
        this.verificationMessage = verificationMessage;
    }

    public void setVerificationRequired(boolean verificationRequired) {
        this.verificationRequired = verificationRequired;
    }

}
