/*
 * Rating analytics event with the same content fields as the favourite event, plus a score kept as
 * a string. Setters fill each field, and the list setters keep the caller's list, so edits made to
 * it after the call show up here. Operating system and app version come from initializers, and
 * eventCode returns the identifier.
 */
package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.ObsalioEvent;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BCObsalioRateEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "doe";
    @SerializedName("ea")
    private String cmsContentId;
    @SerializedName("eb")
    private String contentTitle;
    @SerializedName("ee")
    private List<String> contentCategory;
    @SerializedName("ef")
    private String contentType;
    @SerializedName("eg")
    private List<String> castName;
    @SerializedName("eh")
    private List<String> directorName;
    /**
     * The score is stored as a string with no parsing or range check.
     */
    @SerializedName("ei")
    private String scoreInfo;
    @SerializedName("ej")
    private String appVersion = "1.4.5b177";
    @SerializedName("ek")
    private String operatingSystem = "android";
    /**
     * Boxed, so it is null when not set.
     */
    @SerializedName("fg")
    private Boolean isFollowMe;

    public BCObsalioRateEvent()
    {
    }

    public void setCmsContentId(String cmsContentId)
    {
        this.cmsContentId = cmsContentId;
    }

    public void setContentTitle(String contentTitle)
    {
        this.contentTitle = contentTitle;
    }

    public void setContentCategory(List<String> contentCategory)
    {
        this.contentCategory = contentCategory;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public void setCastName(List<String> castName)
    {
        this.castName = castName;
    }

    public void setDirectorName(List<String> directorName)
    {
        this.directorName = directorName;
    }

    public void setScoreInfo(String scoreInfo)
    {
        this.scoreInfo = scoreInfo;
    }

    public void setIsFollowMe(Boolean follow)
    {
        isFollowMe = follow;
    }

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }
}
