/*
 * Pairs the display name of a sort option with its numeric order value. It is Parcelable, so it
 * can be carried in a Bundle or an Intent. Because toString returns the name, any view that
 * renders items through toString shows the label.
 */
package com.cyneria.iq.mobil.provider.network.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SortingTypeModel implements Parcelable {
    private String orderFieldName;
    private int orderFieldValue;

    public static final Creator<SortingTypeModel> CREATOR = new Creator<SortingTypeModel>() {
        @Override
        public SortingTypeModel createFromParcel(Parcel in) {
            return new SortingTypeModel(in);
        }

        @Override
        public SortingTypeModel[] newArray(int size) {
            return new SortingTypeModel[size];
        }
    };

    /**
     * Reads in the same order that writeToParcel writes: the string first, then the int. Changing
     * one side without the other puts values into the wrong fields.
     */
    public SortingTypeModel(Parcel in) {
        orderFieldName = in.readString();
        orderFieldValue = in.readInt();
    }

    public SortingTypeModel() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderFieldName);
        dest.writeInt(orderFieldValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderFieldName() {
        return orderFieldName;
    }

    public int getOrderFieldValue() {
        return orderFieldValue;
    }

    public void setOrderFieldName(String orderFieldName) {
        this.orderFieldName = orderFieldName;
    }

    public void setOrderFieldValue(int orderFieldValue) {
        this.orderFieldValue = orderFieldValue;
    }

    /**
     * Returns null when no name has been set.
     */
    @Override
    public String toString() {
        return orderFieldName;
    }
}
