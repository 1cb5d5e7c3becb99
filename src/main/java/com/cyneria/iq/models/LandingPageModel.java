/*
 * Holds a landing page's buttons and headlines and moves them between components as a Parcel. The
 * outer class writes both lists with writeTypedList and reads them back with createTypedArrayList,
 * using the CREATOR of Button and HeadLine. Button and HeadLine each write and read their own
 * strings in matching order. The only outer constructor is private and takes a Parcel, so code
 * outside the class builds instances through CREATOR.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class LandingPageModel implements Parcelable {

    private List<Button> Buttons;
    private List<HeadLine> HeadLines;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Buttons go before HeadLines, the same order the constructor reads them. A null list is
        // written as a null marker and comes back as null rather than empty.
        dest.writeTypedList(this.Buttons);
        dest.writeTypedList(this.HeadLines);
    }

    private LandingPageModel(Parcel in) {
        this.Buttons = in.createTypedArrayList(Button.CREATOR);
        this.HeadLines = in.createTypedArrayList(HeadLine.CREATOR);
    }

    public List<Button> getButtons() {
        return Buttons;
    }

    public List<HeadLine> getHeadLines() {
        return HeadLines;
    }

    public static final Creator<LandingPageModel> CREATOR = new Creator<LandingPageModel>() {
        @Override
        public LandingPageModel createFromParcel(Parcel source) {
            return new LandingPageModel(source);
        }

        @Override
        public LandingPageModel[] newArray(int size) {
            return new LandingPageModel[size];
        }
    };

    public static class Button implements Parcelable {

        private String DeepLink;
        private String Text;

        /**
         * Reads DeepLink then Text, the order writeToParcel writes them.
         */
        public Button(Parcel in) {
            this.DeepLink = in.readString();
            this.Text = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(DeepLink);
            dest.writeString(Text);
        }

        public String getDeepLink() {
            return DeepLink;
        }

        public String getText() {
            return Text;
        }

        public static final Creator<Button> CREATOR = new Creator<Button>() {
            @Override
            public Button createFromParcel(Parcel source) {
                return new Button(source);
            }

            @Override
            public Button[] newArray(int size) {
                return new Button[size];
            }
        };
    }

    /**
     * Four strings whose parcel order is title, data, type, imgUrl, which differs from the field
     * declaration order. The constructor and writeToParcel must keep agreeing on that order.
     */
    public static class HeadLine implements Parcelable {

        private String data;
        private String title;
        private String type;
        private String imgUrl;

        public HeadLine(Parcel in) {
            title = in.readString();
            data = in.readString();
            type = in.readString();
            imgUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(data);
            dest.writeString(type);
            dest.writeString(imgUrl);
        }

        public String getData() {
            return data;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public static final Creator<HeadLine> CREATOR = new Creator<HeadLine>() {
            @Override
            public HeadLine createFromParcel(Parcel in) {
                return new HeadLine(in);
            }

            @Override
            public HeadLine[] newArray(int size) {
                return new HeadLine[size];
            }
        };
    }
}
