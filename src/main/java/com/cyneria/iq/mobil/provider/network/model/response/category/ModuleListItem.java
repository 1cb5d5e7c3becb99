/*
 * Describes one content module of a menu: an id read from the moduleId key, a header, and display
 * flags for empty content and logged-out users. It extends BaseItemModel and reuses its parcel
 * logic, calling super first in both the Parcel constructor and writeToParcel and then adding its
 * own fields. getText returns the header.
 */
package com.cyneria.iq.mobil.provider.network.model.response.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import com.google.gson.annotations.SerializedName;

public class ModuleListItem extends BaseItemModel {

    private boolean displayEvenNoContent;
    private boolean displayEvenNotLoginUsers;
    private String emptyContentMessage;

    /**
     * The field is named categoryId, but it is filled from the JSON key moduleId.
     */
    @SerializedName("moduleId")
    public String categoryId;

    @SerializedName("header")
    public String header;

    /**
     * The parent's fields must be read first because super.writeToParcel writes them first. The
     * five fields below then follow in the order they were written.
     */
    public ModuleListItem(Parcel in) {
        super(in);
        this.categoryId = in.readString();
        this.header = in.readString();
        // Any stored int other than 1 decodes as false.
        this.displayEvenNoContent = in.readInt() == 1;
        this.displayEvenNotLoginUsers = in.readInt() == 1;
        this.emptyContentMessage = in.readString();
    }

    @Override
    public String toString() {
        return "ModuleListItem{" +
                "categoryId='" + categoryId + '\'' +
                ", header='" + header + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.categoryId);
        dest.writeString(this.header);
        dest.writeInt(this.displayEvenNoContent ? 1 : 0);
        dest.writeInt(this.displayEvenNotLoginUsers ? 1 : 0);
        dest.writeString(this.emptyContentMessage);
    }

    /**
     * Declared with the raw Creator type. MenuListItem passes it to createTypedArrayList when it
     * reads its module list.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public ModuleListItem createFromParcel(Parcel source) {
            return new ModuleListItem(source);
        }

        @Override
        public ModuleListItem[] newArray(int size) {
            return new ModuleListItem[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getEmptyContentMessage() {
        return emptyContentMessage;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Overrides the BaseItemModel method, so code that calls getText on this item gets the header.
     */
    @Override
    public String getText() {
        return header;
    }

    public boolean isDisplayEvenNoContent() {
        return displayEvenNoContent;
    }

    public boolean isDisplayEvenNotLoginUsers() {
        return displayEvenNotLoginUsers;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDisplayEvenNoContent(boolean displayEvenNoContent) {
        this.displayEvenNoContent = displayEvenNoContent;
    }

    public void setDisplayEvenNotLoginUsers(boolean displayEvenNotLoginUsers) {
        this.displayEvenNotLoginUsers = displayEvenNotLoginUsers;
    }

    public void setEmptyContentMessage(String emptyContentMessage) {
        this.emptyContentMessage = emptyContentMessage;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
