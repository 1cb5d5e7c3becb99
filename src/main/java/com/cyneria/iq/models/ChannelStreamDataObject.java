/*
 * Describes how to play a channel stream. It holds several stream URL variants, the codec type, a
 * DRM rights URL and custom data, a VAST URL, the license end time, follow-me time, product title,
 * blackout and live-sport flags, and a list of segment names. Gson fills the public fields from
 * the annotated keys. The accessors only read and replace them, with no checks and no defaults.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChannelStreamDataObject {
    /**
     * This boolean and isLiveSport are primitives, so they become false when their keys are
     * absent. A missing flag therefore cannot be told apart from an explicit false.
     */
    @SerializedName("isCancelableBlackout")
    public boolean isCancelableBlackout;
    @SerializedName("codecType")
    public String codecType;
    @SerializedName("drmRightsUrl")
    public String drmRightsUrl;
    @SerializedName("dxCustomData")
    public String dxCustomData;
    @SerializedName("followMeTime")
    public String followMeTime;
    @SerializedName("productTitle")
    public String productTitle;
    /**
     * This is a boxed Long, so it is null when the key is absent. Unboxing getLicenseEndMilisecond
     * into a long without a check throws NullPointerException.
     */
    @SerializedName("licenseEndMilisecond")
    public Long licenseEndMilisecond;
    @SerializedName("strP")
    public String strP;
    /**
     * Each stream variant has its own URL field. Any of them may be null when the response leaves
     * it out, and nothing in this class chooses between them.
     */
    @SerializedName("streamDubUrl")
    public String streamDubUrl;
    @SerializedName("streamHdUrl")
    public String streamHdUrl;
    @SerializedName("streamOrgUrl")
    public String streamOrgUrl;
    @SerializedName("streamSdUrl")
    public String streamSdUrl;
    @SerializedName("vastUrl")
    public String vastUrl;
    @SerializedName("isLiveSport")
    public boolean isLiveSport;
    @SerializedName("visilabsSegments")
    public List<String> visilabsSegments;

    public String getStrP() {
        return this.strP;
    }

    public void setStrP(String str) {
        this.strP = str;
    }

    public String getFollowMeTime() {
        return this.followMeTime;
    }

    public void setFollowMeTime(String str) {
        this.followMeTime = str;
    }

    public Long getLicenseEndMilisecond() {
        return this.licenseEndMilisecond;
    }

    public void setLicenseEndMilisecond(Long l) {
        this.licenseEndMilisecond = l;
    }

    public String getDrmRightsUrl() {
        return this.drmRightsUrl;
    }

    public void setDrmRightsUrl(String str) {
        this.drmRightsUrl = str;
    }

    public String getStreamDubUrl() {
        return this.streamDubUrl;
    }

    public void setStreamDubUrl(String str) {
        this.streamDubUrl = str;
    }

    public String getVastUrl() {
        return this.vastUrl;
    }

    public String getDxCustomData() {
        return this.dxCustomData;
    }

    public void setDxCustomData(String str) {
        this.dxCustomData = str;
    }

    /**
     * The accessor names here do not follow one bean pattern (getIsCancelableBlackout,
     * isLiveSport, setLiveSport). Gson reads the fields directly, so the JSON keys come only from
     * the annotations.
     */
    public boolean getIsCancelableBlackout() {
        return this.isCancelableBlackout;
    }

    public void setIsCancelableBlackout(boolean z) {
        this.isCancelableBlackout = z;
    }

    public void setVastUrl(String str) {
        this.vastUrl = str;
    }

    public String getCodecType() {
        return this.codecType;
    }

    public void setCodecType(String str) {
        this.codecType = str;
    }

    public String getStreamHdUrl() {
        return this.streamHdUrl;
    }

    public void setStreamHdUrl(String str) {
        this.streamHdUrl = str;
    }

    public String getStreamOrgUrl() {
        return this.streamOrgUrl;
    }

    public void setStreamOrgUrl(String str) {
        this.streamOrgUrl = str;
    }

    public String getStreamSdUrl() {
        return this.streamSdUrl;
    }

    public void setStreamSdUrl(String str) {
        this.streamSdUrl = str;
    }

    public String getProductTitle() {
        return this.productTitle;
    }

    public void setProductTitle(String str) {
        this.productTitle = str;
    }

    public boolean isLiveSport() {
        return this.isLiveSport;
    }

    public void setLiveSport(boolean z) {
        this.isLiveSport = z;
    }

    /**
     * Returns the list that Gson built or the one last set, not a copy. Changes made through it
     * show up in this object.
     */
    public List<String> getVisilabsSegments() {
        return this.visilabsSegments;
    }

    public void setVisilabsSegments(List<String> list) {
        this.visilabsSegments = list;
    }
}
