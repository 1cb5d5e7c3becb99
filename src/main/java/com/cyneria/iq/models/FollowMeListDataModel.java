/*
 * Maps a follow-me response: a list of FollowMeData entries plus an error code and message, keyed
 * by the @SerializedName names. Each FollowMeData stores a product id with time, duration and
 * percent as strings. It can travel as a Parcelable, where the constructor reads the four strings
 * in the order writeToParcel writes them, and through Java serialization. getRemainingTime derives
 * duration minus time from those strings.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FollowMeListDataModel {

    @SerializedName("followme")
    public List<FollowMeData> followMeList;

    @SerializedName("errCode")
    private String errCode;

    @SerializedName("message")
    private String message;

    /**
     * This is a static nested class, so no FollowMeData needs an enclosing
     * FollowMeListDataModel instance, including ones built from a Parcel.
     */
    public static class FollowMeData implements Parcelable, Serializable {
        // The id the class had as an inner class, so stored downloads written before still read.
        private static final long serialVersionUID = -9145313211029697092L;

        public FollowMeData(){}

        /**
         * Reads productId, time, duration and percent in that order; any change here must be
         * mirrored in writeToParcel.
         */
        public FollowMeData(Parcel in) {
            productId = in.readString();
            time = in.readString();
            duration = in.readString();
            percent = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(productId);
            dest.writeString(time);
            dest.writeString(duration);
            dest.writeString(percent);
        }

        @Override
        public int describeContents() {
            // None of the fields are file descriptors, so no special contents are reported.
            return 0;
        }

        public static final Creator<FollowMeData> CREATOR = new Creator<FollowMeData>() {
            @Override
            public FollowMeData createFromParcel(Parcel in) {
                return new FollowMeData(in);
            }

            @Override
            public FollowMeData[] newArray(int size) {
                return new FollowMeData[size];
            }
        };

        @SerializedName("productId")
        private String productId;

        @SerializedName("time")
        private String time;

        @SerializedName("duration")
        private String duration;

        @SerializedName("percent")
        private String percent;

        public String getDuration() {
            return duration;
        }

        public String getPercent() {
            return percent;
        }

        public String getProductId() {
            return productId;
        }

        public String getTime() {
            return time;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Parses both strings as ints and returns their difference as text. For example, duration
         * "3600" and time "1200" give "2400". A null or non-numeric value makes Integer.parseInt
         * throw NumberFormatException, and the result is negative when time exceeds duration.
         */
        public String getRemainingTime() {
            return String.valueOf(Integer.parseInt(getDuration()) - Integer.parseInt(getTime()));
        }
    }

    public String getErrCode() {
        return errCode;
    }

    /**
     * Gson leaves this null, not empty, when the response has no followme key.
     */
    public List<FollowMeData> getFollowMeList() {
        return followMeList;
    }

    public String getMessage() {
        return message;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setFollowMeList(List<FollowMeData> followMeList) {
        this.followMeList = followMeList;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
