/*
 * Holds one nullable text value and makes it Parcelable so Android can pass it between components.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * because the parcel holds text alone.
 */
package com.cyneria.iq.mobil.provider.base.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

public class BaseItemModel extends BaseResponse implements Parcelable
{
    /**
     * Android uses this CREATOR to rebuild single instances and arrays when unparceling. Single
     * instances go through the Parcel constructor.
     */
    public static final Creator<BaseItemModel> CREATOR = new Creator<BaseItemModel>()
    {
        @Override
        public BaseItemModel createFromParcel(Parcel in)
        {
            return new BaseItemModel(in);
        }

        @Override
        public BaseItemModel[] newArray(int size)
        {
            return new BaseItemModel[size];
        }
    };
    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }
    private String text;

    /**
     * Reads text in the order writeToParcel wrote it; a null string comes back as null.
     */
    public BaseItemModel(Parcel in)
    {
        this.text = in.readString();
    }

    public BaseItemModel()
    {
    }

    @Override
    public int describeContents()
    {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.text);
    }
}
