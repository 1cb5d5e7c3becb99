/*
 * Represents one node of a navigation menu decoded from JSON. A node holds display fields such as
 * title, slug and icon and image URLs, some flags, the modules shown under it, and nested child
 * menus of the same type. It is Parcelable, so a whole subtree can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order. CREATOR is used both by the framework and by the nested subMenu read to rebuild items.
 */
package com.cyneria.iq.mobil.provider.network.model.response.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MenuListItem implements Parcelable {

    /**
     * Only moduleList and searchTerm have explicit JSON keys; every other field relies on Gson's
     * field naming.
     */
    @SerializedName("ModuleList")
    private List<ModuleListItem> moduleList;

    @SerializedName("SearchTerm")
    private String searchTerm;

    private String id;
    private String parentId;
    private int type;
    private String title;
    private String slug;
    private String message;
    private boolean hasItems;
    private boolean isFeatured;
    private String iconUrl;
    private String imageUrl;
    private String visilabsPrefix;
    private String visilabsCg;
    /**
     * The structure is recursive: each child is another MenuListItem, written and read with this
     * class's own CREATOR.
     */
    private List<MenuListItem> subMenu;

    /**
     * A no-argument constructor for building items in code; Gson can also use it to create an
     * instance before filling its fields.
     */
    public MenuListItem() {
    }

    /**
     * Prints every field, and the list fields print each module and submenu item as well, so the
     * output grows with the size of the subtree.
     */
    @Override
    public String toString() {
        return "MenuListItem{" +
                "moduleList=" + moduleList +
                ", searchTerm='" + searchTerm + '\'' +
                ", id='" + id + '\'' +
                ", parentId='" + parentId + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", slug='" + slug + '\'' +
                ", message='" + message + '\'' +
                ", hasItems=" + hasItems +
                ", isFeatured=" + isFeatured +
                ", iconUrl='" + iconUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", visilabsPrefix='" + visilabsPrefix + '\'' +
                ", visilabsCg='" + visilabsCg + '\'' +
                ", subMenu=" + subMenu +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A typed list makes each ModuleListItem write its own fields. A null list is recorded as
        // such, so the reader gets null back.
        dest.writeTypedList(this.moduleList);
        dest.writeString(this.searchTerm);
        dest.writeString(this.id);
        dest.writeString(this.parentId);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.slug);
        dest.writeString(this.message);
        // Booleans are stored as the ints 1 or 0 because the matching reads compare against 1. For
        // example, true is written as 1 and reads back as true.
        dest.writeInt(this.hasItems ? 1 : 0);
        dest.writeInt(this.isFeatured ? 1 : 0);
        dest.writeString(this.iconUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.visilabsPrefix);
        dest.writeString(this.visilabsCg);
        // Child menus are written last, so each child's full record comes after the parent's
        // scalar fields, nested as deep as the tree goes.
        dest.writeTypedList(this.subMenu);
    }

    public MenuListItem(Parcel in) {
        // Must read in exactly the order the fields were written. Reading subMenu before the
        // strings, for example, would shift every value that follows.
        this.moduleList = in.createTypedArrayList(ModuleListItem.CREATOR);
        this.searchTerm = in.readString();
        this.id = in.readString();
        this.parentId = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.slug = in.readString();
        this.message = in.readString();
        // Any stored int other than 1 reads as false.
        this.hasItems = in.readInt() == 1;
        this.isFeatured = in.readInt() == 1;
        this.iconUrl = in.readString();
        this.imageUrl = in.readString();
        this.visilabsPrefix = in.readString();
        this.visilabsCg = in.readString();
        // Uses this class's own CREATOR, so each child is rebuilt recursively through this same
        // constructor.
        this.subMenu = in.createTypedArrayList(CREATOR);
    }

    /**
     * Used by the Parcel framework and by createTypedArrayList to rebuild items.
     */
    public static final Creator<MenuListItem> CREATOR = new Creator<MenuListItem>() {
        @Override
        public MenuListItem createFromParcel(Parcel source) {
            return new MenuListItem(source);
        }

        @Override
        public MenuListItem[] newArray(int size) {
            return new MenuListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public List<ModuleListItem> getModuleList() {
        return moduleList;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getSlug() {
        return slug;
    }

    public List<MenuListItem> getSubMenu() {
        return subMenu;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVisilabsCg() {
        return visilabsCg;
    }

    public String getVisilabsPrefix() {
        return visilabsPrefix;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public boolean isHasItems() {
        return hasItems;
    }

    public void setFeatured(boolean featured) {
        isFeatured = featured;
    }

    public void setHasItems(boolean hasItems) {
        this.hasItems = hasItems;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModuleList(List<ModuleListItem> moduleList) {
        this.moduleList = moduleList;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSubMenu(List<MenuListItem> subMenu) {
        this.subMenu = subMenu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisilabsCg(String visilabsCg) {
        this.visilabsCg = visilabsCg;
    }

    public void setVisilabsPrefix(String visilabsPrefix) {
        this.visilabsPrefix = visilabsPrefix;
    }
}
