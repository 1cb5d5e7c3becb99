/*
 * Describes one timed segment of playback with a type code and start and end times, read from the
 * keys Type, StartTime and EndTime. It is Parcelable, writing the three ints in the order the
 * Parcel constructor reads them, and also Serializable. The type is stored as a raw int and
 * exposed as SkipSegmentType through valueOf and getValue. containsTime tests a time against the
 * two bounds.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import unnamed.SkipSegmentType;

public class KeyTimeModel implements Parcelable, Serializable {
    @SerializedName("Type")
    private int type;
    @SerializedName("StartTime")
    private int startTime;
    @SerializedName("EndTime")
    private int endTime;

    public KeyTimeModel() {

    }

    public static final Creator<KeyTimeModel> CREATOR = new Creator<KeyTimeModel>() {
        @Override
        public KeyTimeModel createFromParcel(Parcel in) {
            return new KeyTimeModel(in);
        }

        @Override
        public KeyTimeModel[] newArray(int size) {
            return new KeyTimeModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order type, start, end must match the Parcel constructor.
        parcel.writeInt(type);
        parcel.writeInt(startTime);
        parcel.writeInt(endTime);

    }

    public KeyTimeModel(Parcel in) {
        type = in.readInt();
        startTime = in.readInt();
        endTime = in.readInt();
    }

    /**
     * Both ends are inclusive. With start 30 and end 90, times 30 and 90 match and 91 does not. If
     * start exceeds end, no time matches.
     */
    public boolean containsTime(int time) {
        return time >= startTime && time <= endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    /**
     * Converts the stored int on every call, so the result for a code with no matching type
     * depends on SkipSegmentType.valueOf.
     */
    public SkipSegmentType getType() {
        return SkipSegmentType.valueOf(type);
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setType(SkipSegmentType skipSegmentType) {
        type = skipSegmentType.getValue();
    }
}
