package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One banner of a show case (HeadLines item): a title, an image and the data the click opens,
 * whose meaning depends on type. Parcelable so that a screen can keep the list across restarts.
 */
public class ShowCaseData implements Parcelable {

    private String data;
    private String title;
    private String type;
    private String imgUrl;

    public static final Creator<ShowCaseData> CREATOR = new Creator<ShowCaseData>() {
        @Override
        public ShowCaseData createFromParcel(Parcel in) {
            return new ShowCaseData(in);
        }

        @Override
        public ShowCaseData[] newArray(int size) {
            return new ShowCaseData[size];
        }
    };

    public ShowCaseData(Parcel in) {
        data = in.readString();
        title = in.readString();
        type = in.readString();
        imgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
