/*
 * Holds one search category entry: a title, a label, and a nullable integer count and key. Fields
 * are read from JSON by their @SerializedName keys, and the entry moves between components as a
 * Parcelable. The Parcel constructor and writeToParcel share one layout, in which each Integer is
 * preceded by a presence byte so that null survives the round trip.
 */
package com.cyneria.iq.mobil.provider.network.model.response.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchCategory implements Parcelable {

    @SerializedName("faceCount")
    private Integer faceCount;
    @SerializedName("faceKey")
    private Integer faceKey;
    @SerializedName("faceTitle")
    private String faceTitle;
    @SerializedName("faceLabel")
    private String faceLabel;

    public static final Parcelable.Creator<SearchCategory> CREATOR = new Parcelable.Creator<SearchCategory>() {
        public SearchCategory createFromParcel(Parcel source) {
            return new SearchCategory(source);
        }

        public SearchCategory[] newArray(int size) {
            return new SearchCategory[size];
        }
    };

    public SearchCategory(Parcel in) {

        // A 0 byte means the Integer was null and no int follows. Any other byte means an int
        // follows.
        if (in.readByte() == 0) {
            faceCount = null;
        } else {
            faceCount = in.readInt();
        }
        if (in.readByte() == 0) {
            faceKey = null;
        } else {
            faceKey = in.readInt();
        }
        faceTitle = in.readString();
        faceLabel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: faceCount null and faceKey 7 write byte 0, then byte 1, then int 7, then the
        // two strings. The constructor reads exactly that sequence and restores null for
        // faceCount.
        if (faceCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(faceCount);
        }
        if (faceKey == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(faceKey);
        }
        dest.writeString(faceTitle);
        dest.writeString(faceLabel);
    }

    public Integer getFaceCount() {
        return faceCount;
    }

    public Integer getFaceKey() {
        return faceKey;
    }

    public String getFaceTitle() {
        return faceTitle;
    }

    public String getFaceLabel() {
        return faceLabel;
    }
}
