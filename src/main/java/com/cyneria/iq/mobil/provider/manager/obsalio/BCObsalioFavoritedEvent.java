/*
 * Analytics event for marking content as a favourite or following it. Callers set the content id,
 * title, type, category, cast and director lists and an end date through setters, and eventCode
 * gives the event's identifier. The annotations give the Gson keys, and the platform and app
 * version fields come from initializers with no setters.
 */
package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.ObsalioEvent;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BCObsalioFavoritedEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "hct";
    @SerializedName("ea")
    private String cmsContentId;
    @SerializedName("eb")
    private String contentTitle;
    /**
     * The list setters store the caller's list reference, so later changes to that list show up in
     * this event.
     */
    @SerializedName("ee")
    private List<String> contentCategory;
    @SerializedName("ef")
    private String contentType;
    @SerializedName("eg")
    private List<String> castName;
    @SerializedName("eh")
    private List<String> directorName;
    @SerializedName("ei")
    private String appVersion = "1.4.5b177";
    @SerializedName("ej")
    private String operatingSystem = "android";
    /**
     * Boxed, so it is null when setIsFollowMe was never called.
     */
    @SerializedName("fg")
    private Boolean isFollowMe;
    @SerializedName("fi")
    private Date contentEndDate;


    public BCObsalioFavoritedEvent()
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

    public void setIsFollowMe(Boolean follow)
    {
        isFollowMe = follow;
    }

    public void setContentEndDate(Date contentEndDate)
    {
        this.contentEndDate = contentEndDate;
    }

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }
}
