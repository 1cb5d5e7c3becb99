/*
 * Holds one content item decoded from JSON by Gson and carries it between Android components as a
 * Parcelable built on BaseItemModel. Each @SerializedName key maps a response field onto a private
 * field. writeToParcel lets the base class write its part first, then writes this class's fields
 * in a fixed order. The Parcel constructor reads them back in that same order after super(in), so
 * the two lists must always change together. Callers fill and read the item through plain setters
 * and getters, and equals compares only the product id, so a list can find an item by id alone.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Products extends BaseItemModel implements Serializable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of the
     * given size filled with null.
     */
    public static final Parcelable.Creator<Products> CREATOR = new Parcelable.Creator<Products>() {
        @Override
        public Products createFromParcel(Parcel in) {
            return new Products(in);
        }

        @Override
        public Products[] newArray(int size) {
            return new Products[size];
        }
    };


    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("titleOriginal")
    private String titleOriginal;
    @SerializedName("titleRegional")
    private String titleRegional;
    @SerializedName("posterUrl")
    private String posterUrl;
    @SerializedName("longDescription")
    private String longDescription;
    @SerializedName("shortDescription")
    private String shortDescription;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("isFavorite")
    private Boolean isFavorite;
    /**
     * Gson fills this from the "followme" key, and it crosses the parcel as a nested Parcelable.
     */
    @SerializedName("followme")
    private FollowMeListDataModel.FollowMeData followmeData;
    @SerializedName("needPvr")
    private Boolean needPvr;
    @SerializedName("episodeNo")
    private int episodeNo;
    @SerializedName("episodeOrderField")
    private String episodeOrderField;
    @SerializedName("episodeOrderMode")
    private String episodeOrderMode;
    @SerializedName("totalDuration")
    private String totalDuration;
    /**
     * Read from the "season" key and parceled as a typed list, so each element is written and
     * rebuilt through ProductSeasonModel.CREATOR.
     */
    @SerializedName("season")
    private List<ProductSeasonModel> seasonList;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("listTitleOfSeasonEpisode")
    private String listTitleOfSeasonEpisode;
    @SerializedName("description")
    private String description;
    @SerializedName("year")
    private String year;
    @SerializedName("keyTimes")
    private List<KeyTimeModel> keyTimes;
    /**
     * Filled by Gson or setSmartSigns but not written to the parcel, so a copy rebuilt from a
     * parcel holds null here.
     */
    @SerializedName("smartSigns")
    private List<SmartSignModel> smartSigns;

    /**
     * Starts as false and is read from the "ProductButtonsSelected" key, whose capital P must
     * match the JSON exactly because Gson matches names case-sensitively.
     */
    @SerializedName("ProductButtonsSelected")
    private Boolean productButtonsSelected = false;
    /**
     * Filled from the "webUrl" key, not from a key named deeplink.
     */
    @SerializedName("webUrl")
    private String deeplink;
    @SerializedName("seasonNo")
    private int seasonNo;

    /**
     * Read from "ligtvid" but has no slot in the parcel layout, so a copy rebuilt from a parcel
     * holds 0.
     */
    @SerializedName("ligtvid")
    private int ligTvId;

    /**
     * Set through setChannelInfo and carried in the parcel as a nested Parcelable.
     */
    private ChannelInfo channelInfo;
    /**
     * Set only through setLiveSportInfo and not written to the parcel, so a rebuilt copy holds
     * null.
     */
    private LiveSportsItem liveSportInfo;

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super(in) has consumed
     * the base class's part. A change in order or type would shift every later read. The 1/0 ints
     * turn back into booleans, so isFavorite and needPvr come back non-null.
     */
    public Products(Parcel in) {
        super(in);
        id = in.readString();
        type = in.readString();
        titleOriginal = in.readString();
        titleRegional = in.readString();
        posterUrl = in.readString();
        longDescription = in.readString();
        shortDescription = in.readString();
        shareUrl = in.readString();
        isFavorite = (in.readInt() == 1);
        followmeData = in.readParcelable(FollowMeListDataModel.FollowMeData.class.getClassLoader());
        needPvr = (in.readInt() == 1);

        episodeNo = in.readInt();
        episodeOrderField = in.readString();
        episodeOrderMode = in.readString();
        totalDuration = in.readString();
        // Returns null when a null list was written; otherwise it returns a new list built element
        // by element through the creator.
        seasonList = in.createTypedArrayList(ProductSeasonModel.CREATOR);
        parentId = in.readString();
        listTitleOfSeasonEpisode = in.readString();
        description = in.readString();
        year = in.readString();
        productButtonsSelected = (in.readInt() == 1);
        // The ChannelInfo class loader is passed so the nested object can be instantiated on the
        // reading side.
        channelInfo = in.readParcelable(ChannelInfo.class.getClassLoader());
        deeplink = in.readString();
        seasonNo = in.readInt();
        keyTimes = in.createTypedArrayList(KeyTimeModel.CREATOR);
    }

    /**
     * Used by Gson and by callers that build an item through setters. Every field keeps its
     * default, except productButtonsSelected, which starts as false.
     */
    public Products() {

    }

    /**
     * Two products are equal when their ids match, whatever their other fields hold. A null id on
     * the compared object yields false. A null id on this side only yields false.
     */
    @Override
    public boolean equals(Object obj) {

        // The same reference counts as equal even when its id is null, because this check runs
        // before any id is looked at.
        if (obj == this) return true;

        if (obj instanceof Products)
            return ((Products) obj).getProductId() != null && ((Products) obj).getProductId().equals(id);

        return false;
    }

    @Override
    public int describeContents() {
        // Delegates to the base class, so the contents flags come only from its answer.
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, matching super(in) reading first in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(titleOriginal);
        dest.writeString(titleRegional);
        dest.writeString(posterUrl);
        dest.writeString(longDescription);
        dest.writeString(shortDescription);
        dest.writeString(shareUrl);
        // A null isFavorite or needPvr is written as 0, so it reads back as false.
        dest.writeInt(Boolean.TRUE.equals(isFavorite) ? 1 : 0);
        // A null followmeData is written as null and reads back as null.
        dest.writeParcelable(followmeData, flags);
        dest.writeInt(Boolean.TRUE.equals(needPvr) ? 1 : 0);

        dest.writeInt(episodeNo);
        dest.writeString(episodeOrderField);
        dest.writeString(episodeOrderMode);
        dest.writeString(totalDuration);
        // A null list is written as a marker that reads back as null, while an empty list reads
        // back empty.
        dest.writeTypedList(seasonList);
        dest.writeString(parentId);
        dest.writeString(listTitleOfSeasonEpisode);
        dest.writeString(description);
        dest.writeString(year);
        // Unboxes the field; it is restored by comparing readInt() with 1.
        dest.writeInt(productButtonsSelected ? 1 : 0);

        dest.writeParcelable(channelInfo, flags);
        dest.writeString(deeplink);
        dest.writeInt(seasonNo);
        dest.writeTypedList(keyTimes);
    }

    public void setProductId(String id) {
        this.id = id;
    }

    public void setProductType(String type) {
        this.type = type;
    }

    public void setTitleOriginal(String origUiil) {
        this.titleOriginal = origUiil;
    }

    public void setTitleRegional(String regUul) {
        this.titleRegional = regUul;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setDescription(String descriptionUrl) {
        this.description = descriptionUrl;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setFollowmeData(FollowMeListDataModel.FollowMeData followmeData) {
        this.followmeData = followmeData;
    }

    public void setNeedPvr(Boolean needPvr) {
        this.needPvr = needPvr;
    }

    public void setEpisodeNo(int episodeNo) {
        this.episodeNo = episodeNo;
    }

    public void setEpisodeOrderField(String episodeOrderField) {
        this.episodeOrderField = episodeOrderField;
    }

    public void setEpisodeOrderMode(String episodeOrderMode) {
        this.episodeOrderMode = episodeOrderMode;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Takes a primitive, so this setter cannot put null into the boxed field.
     */
    public void setProductButtonsSelected(boolean selected) {
        this.productButtonsSelected = selected;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setSeasonNo(int seasonNo) {
        this.seasonNo = seasonNo;
    }

    public void setLigTvId(int id) {
        this.ligTvId = id;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setSmartSigns(List<SmartSignModel> smartSigns) {
        this.smartSigns = smartSigns;
    }

    public void setLiveSportInfo(LiveSportsItem liveSportInfo) {
        this.liveSportInfo = liveSportInfo;
    }

    public String getTitleOriginal() {
        return titleOriginal;
    }

    public String getTitleRegional() {
        return titleRegional;
    }

    /**
     * Returns the boxed value unchanged, so it is null when neither JSON nor a setter supplied it
     * on an object that was not rebuilt from a parcel.
     */
    public Boolean IsFavorite() {
        return isFavorite;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public FollowMeListDataModel.FollowMeData getFollowmeData() {
        return followmeData;
    }

    public Boolean getNeedPvr() {
        return needPvr;
    }

    public String getProductId() {
        return id;
    }

    public String getProductType() {
        return type;
    }

    public String getYear() {
        return year;
    }

    public String getDescription() {
        return description;
    }

    public String getParentId() {
        return parentId;
    }

    public int getEpisodeNo() {
        return episodeNo;
    }

    public String getEpisodeOrderField() {
        return episodeOrderField;
    }

    public String getEpisodeOrderMode() {
        return episodeOrderMode;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public List<ProductSeasonModel> getSeasonList() {
        return seasonList;
    }

    public String getListTitleOfSeasonEpisode() {
        return listTitleOfSeasonEpisode;
    }

    public void setListTitleOfSeasonEpisode(String listTitleOfSeasonEpisode) {
        this.listTitleOfSeasonEpisode = listTitleOfSeasonEpisode;
    }

    /**
     * Returns the boxed field, which is false unless set otherwise.
     */
    public Boolean isProductButtonsSelected() {
        return this.productButtonsSelected;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public int getSeasonNo() {
        return seasonNo;
    }

    public int getLigTvId() {
        return ligTvId;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public List<SmartSignModel> getSmartSigns() {
        return smartSigns;
    }

    public LiveSportsItem getLiveSportInfo() {
        return liveSportInfo;
    }

    public List<KeyTimeModel> getKeyTimes() {
        return keyTimes;
    }

    public void setKeyTimes(List<KeyTimeModel> keyTimes) {
        this.keyTimes = keyTimes;
    }

    public void setSeasonList(List<ProductSeasonModel> seasonList) {
        this.seasonList = seasonList;
    }

    @Override
    public String toString() {
        // Lists most fields for logging, including liveSportInfo, while ligTvId and smartSigns are
        // left out.
        return "Products{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", titleOriginal='" + titleOriginal + '\'' +
                ", titleRegional='" + titleRegional + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", longDescription='" + longDescription + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", isFavorite=" + isFavorite +
                ", followmeData=" + followmeData +
                ", needPvr=" + needPvr +
                ", parentId='" + parentId + '\'' +
                ", episodeNo=" + episodeNo +
                ", seasonNo=" + seasonNo +
                ", episodeOrderField='" + episodeOrderField + '\'' +
                ", episodeOrderMode='" + episodeOrderMode + '\'' +
                ", totalDuration='" + totalDuration + '\'' +
                ", seasonList=" + seasonList +
                ", listTitleOfSeasonEpisode='" + listTitleOfSeasonEpisode + '\'' +
                ", year='" + year + '\'' +
                ", description='" + description + '\'' +
                ", productButtonsSelected=" + productButtonsSelected +
                ", channelInfo=" + channelInfo +
                ", liveSportInfo=" + liveSportInfo +
                ", deeplink='" + deeplink + '\'' +
                ", keyTimes=" + keyTimes +
                '}';
    }


}
