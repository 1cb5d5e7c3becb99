/*
 * Holds one product version that Gson parses from camelCase or PascalCase keys, including nested
 * lists of VersionOffer and VersionAsset entries. An instance can move between Android components
 * as a Parcelable or through Java serialization. writeToParcel and the Parcel constructor handle
 * the fields in the same order: the two lists are written with writeList and rebuilt with
 * readArrayList. Unlike in ProductOfferOthersData, price is a String here, so parsing does no
 * numeric conversion.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductVersionModel implements Parcelable, Serializable {

    @SerializedName(value = "name", alternate = "Name")
    public String name;

    @SerializedName(value = "price", alternate = "Price")
    public String price;

    @SerializedName(value = "action", alternate = "Action")
    public String action;

    @SerializedName(value = "offers", alternate = "Offers")
    public List<VersionOffer> versionOffers;

    @SerializedName(value = "assets", alternate = "Assets")
    public List<VersionAsset> versionAssets;

    @SerializedName(value = "recommendedCatalog", alternate = "RecommendedCatalog")
    private String recommendedCatalog;

    /**
     * Leaves all fields null, for callers that build the object through the setters.
     */
    public ProductVersionModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(price);
        out.writeString(action);
        // writeList records each element together with its type so that readArrayList can rebuild
        // it; a null list is written as a marker and comes back as null, not as an empty list.
        out.writeList(versionOffers);
        out.writeList(versionAssets);
        out.writeString(recommendedCatalog);
    }

    public ProductVersionModel(Parcel in) {
        name = in.readString();
        price = in.readString();
        action = in.readString();
        // The element class's loader is passed so the Parcel can find the classes of the stored
        // elements; the returned ArrayList is assigned to the List field.
        versionOffers = in.readArrayList(VersionOffer.class.getClassLoader());
        versionAssets = in.readArrayList(VersionAsset.class.getClassLoader());
        recommendedCatalog = in.readString();
    }

    public static final Creator<ProductVersionModel> CREATOR = new Creator<ProductVersionModel>() {
        @Override
        public ProductVersionModel createFromParcel(Parcel in) {
            return new ProductVersionModel(in);
        }

        @Override
        public ProductVersionModel[] newArray(int size) {
            return new ProductVersionModel[size];
        }
    };

    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRecommendedCatalog() {
        return recommendedCatalog;
    }

    public List<VersionAsset> getVersionAssets() {
        return versionAssets;
    }

    public List<VersionOffer> getVersionOffers() {
        return versionOffers;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecommendedCatalog(String recommendedCatalog) {
        this.recommendedCatalog = recommendedCatalog;
    }

    public void setVersionAssets(List<VersionAsset> versionAssets) {
        this.versionAssets = versionAssets;
    }

    public void setVersionOffers(List<VersionOffer> versionOffers) {
        this.versionOffers = versionOffers;
    }
}
