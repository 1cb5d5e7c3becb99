/*
 * One node of a menu tree. Gson fills the id, title, type, images, message, flags and a nested
 * subMenu list of the same type. catId, parentName, externalProductName, intent, intentType and
 * the selected and header flags carry no SerializedName, so Gson matches them only by field name.
 * writeToParcel and the Parcel constructor handle the same nineteen values in declaration order.
 * Child nodes travel recursively through the same CREATOR, so one parcel write copies a whole
 * subtree.
 */
package com.cyneria.iq.models;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.IntentType;
import com.google.gson.annotations.SerializedName;

public class MenuCategoriesModel implements Parcelable {

    /**
     * Used by Android to rebuild nodes, and by the Parcel constructor to rebuild every child in
     * subMenu.
     */
    public static final Creator<MenuCategoriesModel> CREATOR = new Creator<MenuCategoriesModel>() {
        @Override
        public MenuCategoriesModel createFromParcel(Parcel in) {
            return new MenuCategoriesModel(in);
        }

        @Override
        public MenuCategoriesModel[] newArray(int size) {
            return new MenuCategoriesModel[size];
        }
    };

    @SerializedName("id") private String Id;

    @SerializedName("parentId") private String parentId;

    @SerializedName("title") private String title;

    @SerializedName("type") private String type;

    @SerializedName("imageUrl") private String imageUrl;

    @SerializedName("iconUrl") private String iconUrl;

    /**
     * Primitive, so an absent hasItems key reads as false, whereas the boxed visilabsPrefix and
     * isFeatured stay null.
     */
    @SerializedName("hasItems") private boolean hasItems;

    @SerializedName("message") private String message;

    @SerializedName("visilabsPrefix") private Boolean visilabsPrefix;

    @SerializedName("visilabsCg") private String visilabsCg;

    /**
     * Same type as this class, so the menu can nest to any depth; it is null when the key is
     * absent.
     */
    @SerializedName("subMenu") private List<MenuCategoriesModel> subMenu;

    @SerializedName("isFeatured") private Boolean isFeatured;

    private String catId;

    private String parentName;

    private String externalProductName;

    private Intent intent;

    private IntentType intentType;

    /**
     * These explicit false defaults apply to the constructors that take no Parcel; the Parcel
     * constructor overwrites both from the stream.
     */
    private boolean isSelectedItem = false;

    private boolean isHeader = false;

    public MenuCategoriesModel() {}

    /**
     * Sets only id and title; every other field keeps its default, including a null subMenu.
     */
    public MenuCategoriesModel(String id, String title) {
        this.Id = id;
        this.title = title;
    }

    /**
     * Must read each value in the order writeToParcel writes it. A Parcel carries no names, so one
     * misplaced read shifts every later value.
     */
    public MenuCategoriesModel(Parcel in) {
        Id = in.readString();
        parentId = in.readString();
        title = in.readString();
        type = in.readString();
        imageUrl = in.readString();
        iconUrl = in.readString();
        hasItems = in.readByte() != 0;
        message = in.readString();
        byte tmpVisilabsPrefix = in.readByte();
        // Tri-state decode: 0 gives null, 1 gives true, and anything else, such as the 2 written
        // for false, gives false.
        visilabsPrefix = tmpVisilabsPrefix == 0 ? null : tmpVisilabsPrefix == 1;
        visilabsCg = in.readString();
        // Rebuilds each child with CREATOR, recursing through this constructor; a null list
        // written by writeTypedList comes back as null.
        subMenu = in.createTypedArrayList(CREATOR);
        byte tmpIsFeatured = in.readByte();
        isFeatured = tmpIsFeatured == 0 ? null : tmpIsFeatured == 1;
        catId = in.readString();
        parentName = in.readString();
        externalProductName = in.readString();
        intent = in.readParcelable(Intent.class.getClassLoader());
        // readValue restores the type-tagged value written by writeValue, and the cast gives back
        // an IntentType or null.
        intentType = (IntentType) in.readValue(IntentType.class.getClassLoader());
        isSelectedItem = in.readByte() != 0;
        isHeader = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getExternalProductName() {
        return externalProductName;
    }

    public void setExternalProductName(String externalProductName) {
        this.externalProductName = externalProductName;
    }

    public Boolean getFeatured() {
        return isFeatured;
    }

    public void setFeatured(Boolean featured) {
        isFeatured = featured;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public IntentType getIntentType() {
        return intentType;
    }

    public void setIntentType(IntentType intentType) {
        this.intentType = intentType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<MenuCategoriesModel> getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(List<MenuCategoriesModel> subMenu) {
        this.subMenu = subMenu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVisilabsCg() {
        return visilabsCg;
    }

    public void setVisilabsCg(String visilabsCg) {
        this.visilabsCg = visilabsCg;
    }

    public Boolean getVisilabsPrefix() {
        return visilabsPrefix;
    }

    public void setVisilabsPrefix(Boolean visilabsPrefix) {
        this.visilabsPrefix = visilabsPrefix;
    }

    public boolean isHasItems() {
        return hasItems;
    }

    public void setHasItems(boolean hasItems) {
        this.hasItems = hasItems;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(parentId);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(imageUrl);
        dest.writeString(iconUrl);
        dest.writeByte((byte) (hasItems ? 1 : 0));
        dest.writeString(message);
        // Encodes the nullable Boolean as 0 for null, 1 for true and 2 for false, matching the
        // constructor.
        dest.writeByte((byte) (visilabsPrefix == null ? 0 : visilabsPrefix ? 1 : 2));
        dest.writeString(visilabsCg);
        // Writes the list size, then each child through its own writeToParcel, so deeper menus
        // mean deeper recursion.
        dest.writeTypedList(subMenu);
        dest.writeByte((byte) (isFeatured == null ? 0 : isFeatured ? 1 : 2));
        dest.writeString(catId);
        dest.writeString(parentName);
        dest.writeString(externalProductName);
        // The Intent is written as a nested Parcelable with the same flags; null is allowed and is
        // read back as null.
        dest.writeParcelable(intent, flags);
        dest.writeValue(intentType);
        dest.writeByte((byte) (isSelectedItem ? 1 : 0));
        dest.writeByte((byte) (isHeader ? 1 : 0));
    }

    public boolean isSelectedItem() {
        return isSelectedItem;
    }

    public void setSelectedItem(boolean isSelectedItem) {
        this.isSelectedItem = isSelectedItem;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }
}
