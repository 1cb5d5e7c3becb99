/*
 * Holds one live channel as decoded by Gson: its current and next programme, category, permission
 * flag and message fields. It moves between Android components through a Parcel. writeToParcel and
 * the Parcel constructor are a matched pair that write and read the same sixteen values in one
 * fixed sequence. That sequence differs from the field declaration order, so a field added to one
 * must be added at the same position in the other. The nullable isMobile travels as a tri-state
 * byte, while the primitive isPermitted travels as 0 or 1.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Channel entry that is also passed between Android components as a Parcelable. Fields without a
 * SerializedName carry no key name here.
 */
public class LiveChannelsObject implements Serializable, Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel defers to the
     * Parcel constructor, and newArray only allocates a null-filled array of the requested size.
     */
    public static final Creator<LiveChannelsObject> CREATOR = new Creator<LiveChannelsObject>() {
        @Override
        public LiveChannelsObject createFromParcel(Parcel in) {
            return new LiveChannelsObject(in);
        }

        @Override
        public LiveChannelsObject[] newArray(int size) {
            return new LiveChannelsObject[size];
        }
    };
    @SerializedName("channelId") private String channelId;

    @SerializedName("channelNo") private String channelNo;

    /**
     * Has no SerializedName, so Gson maps this field by its Java field name, as it does
     * isPermitted, channelCategoryId, customMessage, errorOnProduct and ottPackageType.
     */
    private String channelType;

    /**
     * The JSON key name fills channelName and logoUrl fills channelImage, so these Java names
     * differ from the wire keys.
     */
    @SerializedName("name") private String channelName;

    @SerializedName("logoUrl") private String channelImage;

    /**
     * Boxed so that a missing key stays null; writeToParcel keeps that null distinct from false.
     */
    @SerializedName("isMobile") private Boolean isMobile;

    @SerializedName("nextProgram") private TvProgrammeObject nextProgramme;

    @SerializedName("nowProgram") private TvProgrammeObject nowProgramme;

    private boolean isPermitted;

    private String channelCategoryId;

    private String customMessage;

    private String errorOnProduct;

    /**
     * Primitive, so a response without this key leaves it at 0.
     */
    @SerializedName("nowProgramDuration") private int nowProgramDuration;

    @SerializedName("nowProgramEpgId") private String nowProgramEpgId;

    private String ottPackageType;

    @SerializedName("categoryName") private String channelCategoryName;

    /**
     * Reads values in exactly the order writeToParcel wrote them. A Parcel has no field names, so
     * a mismatch in order or type shifts every later value.
     */
    public LiveChannelsObject(Parcel in) {
        channelId = in.readString();
        channelNo = in.readString();
        channelType = in.readString();
        channelName = in.readString();
        channelImage = in.readString();
        byte tmpIsMobile = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value, such as the
        // 2 written for false, gives false.
        isMobile = tmpIsMobile == 0 ? null : tmpIsMobile == 1;
        // Nested programmes are read with TvProgrammeObject's class loader so that the Parcelable
        // type named in the stream can be found; a null written by writeParcelable comes back as
        // null.
        nextProgramme = in.readParcelable(TvProgrammeObject.class.getClassLoader());
        nowProgramme = in.readParcelable(TvProgrammeObject.class.getClassLoader());
        isPermitted = in.readByte() != 0;
        customMessage = in.readString();
        errorOnProduct = in.readString();
        channelCategoryId = in.readString();
        ottPackageType = in.readString();
        channelCategoryName = in.readString();
        nowProgramEpgId = in.readString();
        nowProgramDuration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(channelId);
        parcel.writeString(channelNo);
        parcel.writeString(channelType);
        parcel.writeString(channelName);
        parcel.writeString(channelImage);
        // Encodes the nullable Boolean as 0 for null, 1 for true and 2 for false, matching the
        // decoding in the Parcel constructor.
        parcel.writeByte((byte) (isMobile == null ? 0 : isMobile ? 1 : 2));
        // The flags value is passed on so that nested programmes are written under the same
        // conditions as this object.
        parcel.writeParcelable(nextProgramme, i);
        parcel.writeParcelable(nowProgramme, i);
        parcel.writeByte((byte) (isPermitted ? 1 : 0));
        parcel.writeString(customMessage);
        parcel.writeString(errorOnProduct);
        parcel.writeString(channelCategoryId);
        parcel.writeString(ottPackageType);
        parcel.writeString(channelCategoryName);
        parcel.writeString(nowProgramEpgId);
        parcel.writeInt(nowProgramDuration);
    }

    public enum ChannelCategoryNames {
        NATIONAL("ULUSAL"),
        NEWS("HABER"),
        SPORT("SPOR"),
        DOCUMENTARY("BELGESEL"),
        CHILD("\u00c7OCUK"),
        FUN_LIFE("YA\u015eAM E\u011eLENCE"),
        MOVIE("F\u0130LM"),
        SERIES("D\u0130Z\u0130"),
        MUSIC("M\u00dcZ\u0130K"),
        INTERNATIONAL("ULUSLARARASI"),
        RADIO("RADYO");

        private final String categoryName;

        ChannelCategoryNames(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }

    /**
     * No-argument constructor for building instances in code, also usable by Gson; every field
     * starts as null, false or 0.
     */
    public LiveChannelsObject() {
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getChannelCategoryId() {
        return channelCategoryId;
    }

    public void setChannelCategoryId(String channelCategoryId) {
        this.channelCategoryId = channelCategoryId;
    }

    public String getChannelCategoryName() {
        return channelCategoryName;
    }

    public void setChannelCategoryName(String categoryName) {
        this.channelCategoryName = categoryName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public String getErrorOnProduct() {
        return errorOnProduct;
    }

    public void setErrorOnProduct(String errorOnProduct) {
        this.errorOnProduct = errorOnProduct;
    }

    public boolean isPermitted() {
        return isPermitted;
    }

    public void setIsPermited(boolean isPermitted) {
        this.isPermitted = isPermitted;
    }

    public TvProgrammeObject getNextProgramme() {
        return nextProgramme;
    }

    public void setNextProgramme(TvProgrammeObject nextProgramme) {
        this.nextProgramme = nextProgramme;
    }

    public int getNowProgramDuration() {
        return nowProgramDuration;
    }

    public void setNowProgramDuration(int nowProgramDuration) {
        this.nowProgramDuration = nowProgramDuration;
    }

    public String getNowProgramEpgId() {
        return nowProgramEpgId;
    }

    public void setNowProgramEpgId(String nowProgramEpgId) {
        this.nowProgramEpgId = nowProgramEpgId;
    }

    public TvProgrammeObject getNowProgramme() {
        return nowProgramme;
    }

    public void setNowProgramme(TvProgrammeObject nowProgramme) {
        this.nowProgramme = nowProgramme;
    }

    public String getOttPackageType() {
        return ottPackageType;
    }

    public void setOttPackageType(String ottPackageType) {
        this.ottPackageType = ottPackageType;
    }
}
