/*
 * Holds the stream details that VodDataModel carries under streamUrlData. Gson fills each field
 * from the key named in its annotation, and plain getters and setters read and replace them.
 * Nothing is computed: followMeTime and duration arrive as strings for callers to parse, and
 * licenseEndMilisecond is a boxed Long that stays null when its key is missing.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VodStreamDataObject {
    /**
     * The SD and HD URLs are separate keys, and either one may be null if the JSON omits it;
     * nothing here picks one for the caller.
     */
    @SerializedName(value = "streamSdUrl")
    public String streamSdUrl;
    @SerializedName(value = "streamHdUrl")
    public String streamHdUrl;
    @SerializedName(value = "drmRightsUrl")
    public String drmRightsUrl;
    @SerializedName(value = "codecType")
    public String codecType;
    /**
     * A boxed Long rather than long, so a missing key gives null; unboxing it into a long without
     * a null check throws NullPointerException.
     */
    @SerializedName(value = "licenseEndMilisecond")
    public Long licenseEndMilisecond;
    @SerializedName(value = "dxCustomData")
    public String dxCustomData;
    /**
     * Kept as text whose format and unit are not fixed here, so the caller does any parsing.
     */
    @SerializedName(value = "followMeTime")
    public String followMeTime;
    @SerializedName(value = "vastUrl")
    public String vastUrl;
    @SerializedName(value = "strP")
    public String strP;
    @SerializedName(value = "duration")
    public String duration;
    /**
     * The key lysisId has a capital I; the nested data object has its own lower-case lysisid, and
     * the two are not linked.
     */
    @SerializedName(value = "lysisId")
    public String lysisId;
    /**
     * The list Gson builds, or null when the key is absent; the setter stores the caller's list
     * object itself.
     */
    @SerializedName(value = "visilabsSegments")
    public List<String> visilabsSegments;
    /**
     * Nested object of string fields; null when its key is missing, so guard it before calling its
     * getters.
     */
    @SerializedName(value = "visilabsData")
    public VisilabsDataObject visilabsData;
    
    
    public String getStreamSdUrl() {
        return this.streamSdUrl;
    }
    
    public void setStreamSdUrl(String streamSdUrl) {
        this.streamSdUrl = streamSdUrl;
    }
    
    public String getStreamHdUrl() {
        return this.streamHdUrl;
    }
    
    public void setStreamHdUrl(String streamHdUrl) {
        this.streamHdUrl = streamHdUrl;
    }
    
    public String getCodecType() {
        return this.codecType;
    }
    
    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }    
    
    public String getDuration() {
        return this.duration;
    }
    
    public void setDuration(String duration) {
        this.duration = duration;
    }
    
    public String getFollowMeTime() {
        return this.followMeTime;
    }
    
    public void setFollowMeTime(String followMeTime) {
        this.followMeTime = followMeTime;
    }    
    
    public String getDrmRightsUrl() {
        return this.drmRightsUrl;
    }
    
    public void setDrmRightsUrl(String drmRightsUrl) {
        this.drmRightsUrl = drmRightsUrl;
    }
    
    public Long getLicenseEndMilisecond() {
        return this.licenseEndMilisecond;
    }
    
    public void setLicenseEndMilisecond(Long licenseEndMilisecond) {
        this.licenseEndMilisecond = licenseEndMilisecond;
    }
    
    public String getDxCustomData() {
        return this.dxCustomData;
    }
    
    public void setDxCustomData(String dxCustomData) {
        this.dxCustomData = dxCustomData;
    }
    
    public String getVastUrl() {
        return this.vastUrl;
    }
    
    public void setVastUrl(String vastUrl) {
        this.vastUrl = vastUrl;
    }
    
    public String getStrP() {
        return this.strP;
    }
    
    public void setStrP(String strP) {
        this.strP = strP;
    }
    
    public List<String> getVisilabsSegments() {
        return this.visilabsSegments;
    }
    
    public void setVisilabsSegments(List<String> visilabsSegments) {
        this.visilabsSegments = visilabsSegments;
    }
    
    public VisilabsDataObject getVisilabsData() {
        return this.visilabsData;
    }
    
    public void setVisilabsData(VisilabsDataObject visilabsData) {
        this.visilabsData = visilabsData;
    }

    public String getLysisId() {
        return lysisId;
    }

    public void setLysisId(String lysisId) {
        this.lysisId = lysisId;
    }
}
