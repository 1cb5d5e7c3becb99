package com.cyneria.iq.models;

import java.util.List;

import unnamed.NameAlias;

/**
 * Stream details for one item, all public and unchecked. Numeric-looking values such as duration
 * and followMeTime are Strings, so callers parse them themselves.
 */
public class VodStreamDataObject {
    @NameAlias(value = "streamSdUrl")
    public String streamSdUrl;
    @NameAlias(value = "streamHdUrl")
    public String streamHdUrl;
    @NameAlias(value = "drmRightsUrl")
    public String drmRightsUrl;
    @NameAlias(value = "codecType")
    public String codecType;
    /**
     * Boxed Long, so it can be null. Unboxing a null into a long throws NullPointerException. The
     * key keeps the single-l spelling "Milisecond", and mapping only works while the alias matches
     * it exactly.
     */
    @NameAlias(value = "licenseEndMilisecond")
    public Long licenseEndMilisecond;
    @NameAlias(value = "dxCustomData")
    public String dxCustomData;
    @NameAlias(value = "followMeTime")
    public String followMeTime;
    @NameAlias(value = "vastUrl")
    public String vastUrl;
    @NameAlias(value = "strP")
    public String strP;
    @NameAlias(value = "duration")
    public String duration;
    @NameAlias(value = "lysisId")
    public String lysisId;
    /**
     * The segment list and visilabsData are held separately. Nothing here copies one into the
     * other or keeps them in sync.
     */
    @NameAlias(value = "visilabsSegments")
    public List<String> visilabsSegments;
    @NameAlias(value = "visilabsData")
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
    
    /**
     * Returns the boxed value, which may be null.
     */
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
