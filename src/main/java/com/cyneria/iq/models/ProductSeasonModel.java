/*
 * Holds a season's id, name and number, which Gson fills from the id, name and no keys. An
 * instance can move between Android components either as a Parcelable or through Java
 * serialization.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductSeasonModel implements Parcelable, Serializable {

    @SerializedName("id")
    private String seasonId;

    @SerializedName("name")
    private String seasonName;

    /**
     * A primitive int, so a missing no key leaves 0.
     */
    @SerializedName("no")
    private int seasonNo;

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public int getSeasonNo() {
        return seasonNo;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setSeasonNo(int seasonNo) {
        this.seasonNo = seasonNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(seasonId);
        out.writeString(seasonName);
        out.writeInt(seasonNo);
    }

    /**
     * This is the only constructor. It reads the id, the name and the number in the same order
     * writeToParcel writes them, so the two methods must change together.
     */
    public ProductSeasonModel(Parcel in) {
        seasonId = in.readString();
        seasonName = in.readString();
        seasonNo = in.readInt();
    }

    @Override
    public String toString() {
        // For id s1, name One and number 2, this returns ProductSeasonModel{seasonId='s1',
        // seasonName='One', seasonNo=2}; a null string prints as null inside the quotes.
        return "ProductSeasonModel{" +
                "seasonId='" + seasonId + '\'' +
                ", seasonName='" + seasonName + '\'' +
                ", seasonNo=" + seasonNo +
                '}';
    }

    public static final Creator<ProductSeasonModel> CREATOR = new Creator<ProductSeasonModel>() {
        @Override
        public ProductSeasonModel createFromParcel(Parcel in) {
            return new ProductSeasonModel(in);
        }

        @Override
        public ProductSeasonModel[] newArray(int size) {
            return new ProductSeasonModel[size];
        }
    };
}
