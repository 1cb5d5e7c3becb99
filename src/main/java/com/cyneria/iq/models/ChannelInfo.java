/*
 * Carries one channel's name, number, guided number and the current and next programme details. It
 * is filled either from JSON through Gson or from an Android Parcel. The Parcel constructor and
 * writeToParcel move the same eleven values in one fixed order, so an instance can be handed
 * between components and rebuilt on the other side. The getters and setters only read and replace
 * fields and do no checks.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChannelInfo implements Parcelable {
    @SerializedName("ChannelName")
    private String channelName = "";
    @SerializedName("ChannelNo")
    private int channelNo;
    private String nextProgramEpgId;
    private String nextProgramInfo;
    private String nextProgramName;
    private String nextProgramTime;
    private String nowProgramEpgId;
    private String nowProgramInfo;
    private String nowProgramName;
    private String nowProgramTime;
    @SerializedName("SDPGuidedChannelNo")
    private int sdpGuidedChannelNo;
    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     * newArray returns an array of the requested length whose slots are all null.
     */
    public static final Creator<ChannelInfo> CREATOR = new Creator<ChannelInfo>() {
        @Override // android.os.Parcelable.Creator
        public ChannelInfo createFromParcel(Parcel parcel) {
            return new ChannelInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ChannelInfo[] newArray(int i) {
            return new ChannelInfo[i];
        }
    };

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Reads nine strings and two ints in exactly the order writeToParcel wrote them: the now and
     * next info, name and time strings, then sdpGuidedChannelNo, channelNo, channelName and the
     * two EPG ids. Moving, adding or removing a read without the matching write shifts every later
     * value, so an int would be read from where a string was written. A string written as null
     * comes back as null, and this also replaces channelName's "" initial value.
     */
    public ChannelInfo(Parcel parcel) {
        this.nowProgramInfo = parcel.readString();
        this.nowProgramName = parcel.readString();
        this.nowProgramTime = parcel.readString();
        this.nextProgramInfo = parcel.readString();
        this.nextProgramName = parcel.readString();
        this.nextProgramTime = parcel.readString();
        this.sdpGuidedChannelNo = parcel.readInt();
        this.channelNo = parcel.readInt();
        this.channelName = parcel.readString();
        this.nowProgramEpgId = parcel.readString();
        this.nextProgramEpgId = parcel.readString();
    }

    // Written in the same order as the Parcel constructor reads.
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.nowProgramInfo);
        parcel.writeString(this.nowProgramName);
        parcel.writeString(this.nowProgramTime);
        parcel.writeString(this.nextProgramInfo);
        parcel.writeString(this.nextProgramName);
        parcel.writeString(this.nextProgramTime);
        parcel.writeInt(this.sdpGuidedChannelNo);
        parcel.writeInt(this.channelNo);
        parcel.writeString(this.channelName);
        parcel.writeString(this.nowProgramEpgId);
        parcel.writeString(this.nextProgramEpgId);
    }

    public String getChannelName() {
        return this.channelName;
    }

    public int getChannelNo() {
        return this.channelNo;
    }

    public String getNextProgramEpgId() {
        return this.nextProgramEpgId;
    }

    public String getNextProgramInfo() {
        return this.nextProgramInfo;
    }

    public String getNextProgramName() {
        return this.nextProgramName;
    }

    public String getNextProgramTime() {
        return this.nextProgramTime;
    }

    public String getNowProgramEpgId() {
        return this.nowProgramEpgId;
    }

    public String getNowProgramInfo() {
        return this.nowProgramInfo;
    }

    public String getNowProgramName() {
        return this.nowProgramName;
    }

    public String getNowProgramTime() {
        return this.nowProgramTime;
    }

    public int getSdpGuidedChannelNo() {
        return this.sdpGuidedChannelNo;
    }

    public void setChannelName(String str) {
        this.channelName = str;
    }

    public void setChannelNo(int i) {
        this.channelNo = i;
    }

    public void setNextProgramEpgId(String str) {
        this.nextProgramEpgId = str;
    }

    public void setNextProgramInfo(String str) {
        this.nextProgramInfo = str;
    }

    public void setNextProgramName(String str) {
        this.nextProgramName = str;
    }

    public void setNextProgramTime(String str) {
        this.nextProgramTime = str;
    }

    public void setNowProgramEpgId(String str) {
        this.nowProgramEpgId = str;
    }

    public void setNowProgramInfo(String str) {
        this.nowProgramInfo = str;
    }

    public void setNowProgramName(String str) {
        this.nowProgramName = str;
    }

    public void setNowProgramTime(String str) {
        this.nowProgramTime = str;
    }

    public void setSdpGuidedChannelNo(int i) {
        this.sdpGuidedChannelNo = i;
    }
}
