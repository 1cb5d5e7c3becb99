/*
 * Holds one featured category entry (id, name, two display flags and an empty-content message) and
 * carries it across Android Parcels on top of whatever BaseItemModel writes. The Parcel
 * constructor and writeToParcel must move data in the same order: the base class's data first,
 * then the five fields here. The two annotated fields take their JSON keys from @SerializedName,
 * while the other three carry no annotation, so Gson matches them by field name.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import com.google.gson.annotations.SerializedName;

public class FeaturedCategoriesData extends BaseItemModel {

    @SerializedName("featuredCategoryId")
    public String featuredCategoryId;
    @SerializedName("featuredCategoryName")
    public String featuredCategoryName;
    private boolean displayEvenNoContent;
    private boolean displayEvenNotLoginUsers;
    private String emptyContentMessage;


    public FeaturedCategoriesData() {
        super();
    }

    /**
     * Reads in the order writeToParcel wrote. super(in) has to run first so the base fields are
     * consumed before this class's. A boolean comes back true only when the stored int is exactly
     * 1.
     */
    public FeaturedCategoriesData(Parcel in) {
        super(in);
        featuredCategoryId = in.readString();
        featuredCategoryName = in.readString();
        displayEvenNoContent = in.readInt() == 1;
        displayEvenNotLoginUsers = in.readInt() == 1;
        emptyContentMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data goes first to match the constructor's read order; moving it would shift every
        // field read after it.
        super.writeToParcel(dest, flags);
        dest.writeString(featuredCategoryId);
        dest.writeString(featuredCategoryName);
        // Booleans are stored as ints, 1 for true and 0 for false, which is the form the
        // constructor reads back.
        dest.writeInt(displayEvenNoContent ? 1 : 0);
        dest.writeInt(displayEvenNotLoginUsers ? 1 : 0);
        dest.writeString(emptyContentMessage);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Lets the platform rebuild instances, and arrays of them, from a Parcel by way of the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<FeaturedCategoriesData> CREATOR = new Parcelable.Creator<FeaturedCategoriesData>() {
        @Override
        public FeaturedCategoriesData createFromParcel(Parcel in) {
            return new FeaturedCategoriesData(in);
        }

        @Override
        public FeaturedCategoriesData[] newArray(int size) {
            return new FeaturedCategoriesData[size];
        }
    };

    public String getEmptyContentMessage() {
        return emptyContentMessage;
    }

    public String getFeaturedCategoryId() {
        return featuredCategoryId;
    }

    public String getFeaturedCategoryName() {
        return featuredCategoryName;
    }

    public boolean isDisplayEvenNoContent() {
        return displayEvenNoContent;
    }

    public boolean isDisplayEvenNotLoginUsers() {
        return displayEvenNotLoginUsers;
    }

    public void setDisplayEvenNoContent(boolean displayEvenNoContent) {
        this.displayEvenNoContent = displayEvenNoContent;
    }

    public void setDisplayEvenNotLoginUsers(boolean displayEvenNotLoginUsers) {
        this.displayEvenNotLoginUsers = displayEvenNotLoginUsers;
    }

    public void setEmptyContentMessage(String emptyContentMessage) {
        this.emptyContentMessage = emptyContentMessage;
    }

    public void setFeaturedCategoryId(String featuredCategoryId) {
        this.featuredCategoryId = featuredCategoryId;
    }

    public void setFeaturedCategoryName(String featuredCategoryName) {
        this.featuredCategoryName = featuredCategoryName;
    }
}
