package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.ObsalioEvent;

import unnamed.NameAlias;

/**
 * Play-end event. Unlike most other event classes, it has no operatingSystem or appVersion fields,
 * and appName holds only what setAppName supplies. Every field is null until set.
 */
public class BCObsalioPlayEndEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "cju";
    @NameAlias("ea")
    private String contentId;
    @NameAlias("eb")
    private String contentType;
    @NameAlias("ee")
    private String contentTitle;
    @NameAlias("ef")
    private String contentCategory;
    @NameAlias("eg")
    private String seasonName;
    @NameAlias("eh")
    private String seriesName;
    @NameAlias("ei")
    private String episodeName;
    @NameAlias("ej")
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
