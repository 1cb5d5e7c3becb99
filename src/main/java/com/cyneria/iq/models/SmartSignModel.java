/*
 * Holds an image URL and a description, built directly, by Gson from the imgUrl and description
 * keys, or from a Parcel. It implements both Parcelable and Serializable, so it can be put in an
 * Intent or Bundle either way. The Parcel constructor reads the two strings in the same order
 * writeToParcel writes them.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SmartSignModel implements Parcelable, Serializable {

    @SerializedName(value = "imgUrl")
    private String imgUrl;

    @SerializedName(value = "description")
    private String description;

    public SmartSignModel(String imgUrl, String description) {
        this.imgUrl = imgUrl;
        this.description = description;
    }

    /**
     * Android finds this factory by its name when unparcelling. createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<SmartSignModel> CREATOR = new Parcelable.Creator<SmartSignModel>() {
        public SmartSignModel createFromParcel(Parcel parcel) {
            SmartSignModel foo = new SmartSignModel(parcel);
            return foo;
        }

        public SmartSignModel[] newArray(int size) {
            return new SmartSignModel[size];
        }
    };

    public SmartSignModel(Parcel parcel) {

        this.imgUrl = parcel.readString();
        this.description = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outLTicket, int flags) {
        // Writes imgUrl first, then description. Swapping the order on one side only would
        // exchange the two values after a round trip.
        outLTicket.writeString(imgUrl);
        outLTicket.writeString(description);
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
