/*
 * Analytics event for the end of playback, holding content id, type, title, category, season,
 * series, episode and app name as plain strings set one at a time. It has no fixed platform or
 * version fields and no getters. Anything left unset stays null, and eventCode returns its
 * identifier.
 */
package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.ObsalioEvent;

import com.google.gson.annotations.SerializedName;

public class BCObsalioPlayEndEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "cju";
    /**
     * Keys here run from ea to ej in field order; changing a key changes the JSON the receiver
     * sees for that field.
     */
    @SerializedName("ea")
    private String contentId;
    @SerializedName("eb")
    private String contentType;
    @SerializedName("ee")
    private String contentTitle;
    @SerializedName("ef")
    private String contentCategory;
    @SerializedName("eg")
    private String seasonName;
    @SerializedName("eh")
    private String seriesName;
    @SerializedName("ei")
    private String episodeName;
    @SerializedName("ej")
    private String appName;

    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public void setContentTitle(String contentTitle)
    {
        this.contentTitle = contentTitle;
    }

    public void setContentCategory(String contentCategory)
    {
        this.contentCategory = contentCategory;
    }

    public void setSeasonName(String seasonName)
    {
        this.seasonName = seasonName;
    }

    public void setSeriesName(String seriesName)
    {
        this.seriesName = seriesName;
    }

    public void setEpisodeName(String episodeName)
    {
        this.episodeName = episodeName;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }
}
