/*
 * Analytics event for the start of playback that also serves as a readable record. Every field has
 * a getter, most have a plain setter, and toString prints the fields one per line for logging. The
 * content title is lowercased as it is stored, so getContentTitle and the serialized title carry
 * no upper case. Operating system and app version come from initializers and are exposed only
 * through getters. The annotations give the Gson keys, and eventCode returns the event's
 * identifier.
 */
package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.ObsalioEvent;

import com.google.gson.annotations.SerializedName;

public class BCObsalioPlayEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "zyr";
    /**
     * JSON keys here do not follow field order (contentId is "ee" while channelId is "ea", and
     * seriesName uses "fo"). Read each annotation before adding a field so that no key is used
     * twice.
     */
    @SerializedName("ee")
    private String contentId;
    @SerializedName("ef")
    private String contentType;
    @SerializedName("eb")
    private String contentTitle;
    @SerializedName("eh")
    private String contentCategory;
    @SerializedName("eg")
    private String channelName;
    @SerializedName("fo")
    private String seriesName;
    @SerializedName("ei")
    private String eventType;
    @SerializedName("ej")
    private String seasonName;
    @SerializedName("ek")
    private String episodeName;
    @SerializedName("em")
    private String leagueName;
    @SerializedName("en")
    private String referringPage;
    @SerializedName("eu")
    private String appVersion = "1.4.5b177";

    /**
     * Boxed, so getIsOffline returns null if the flag was never set.
     */
    @SerializedName("fg")
    private Boolean isOffline;
    @SerializedName("ea")
    private String channelId;
    @SerializedName("et")
    private String channelCategory;
    @SerializedName("ev")
    private String operatingSystem = "android";

    /**
     * Starts with every content and channel field null; only operating system and app version have
     * values.
     */
    public BCObsalioPlayEvent()
    {
    }

    /**
     * A null title is stored as null. Otherwise it is lowercased first, so "Live Match" is stored
     * and later returned as "live match".
     */
    public void setContentTitle(String contentTitle)
    {
        this.contentTitle = contentTitle != null ? contentTitle.toLowerCase() : contentTitle;
    }

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }

    @Override
    public String toString()
    {
        // Writes a header line, then one "name=value" line per field, then a closing brace. A
        // field that was never set prints as "null", for example "contentId=null".
        StringBuilder sb = new StringBuilder();
        sb.append("\nBCObsalioPlayEvent{\n");
        sb.append("contentId=").append(contentId).append('\n');
        sb.append("contentType=").append(contentType).append('\n');
        sb.append("channelName=").append(channelName).append('\n');
        sb.append("contentCategory=").append(contentCategory).append('\n');
        sb.append("eventType=").append(eventType).append('\n');
        sb.append("seasonName=").append(seasonName).append('\n');
        sb.append("episodeName=").append(episodeName).append('\n');
        sb.append("leagueName=").append(leagueName).append('\n');
        sb.append("contentTitle=").append(contentTitle).append('\n');
        sb.append("channelCategory=").append(channelCategory).append('\n');
        sb.append("channelId=").append(channelId).append('\n');
        sb.append("referringPage=").append(referringPage).append('\n');
        sb.append("operatingSystem=").append(operatingSystem).append('\n');
        sb.append("appVersion=").append(appVersion).append('\n');
        sb.append("}");
        return sb.toString();
    }

    /**
     * Neither this field nor appVersion has a setter, so these getters return what the
     * initializers set.
     */
    public String getOperatingSystem(){return operatingSystem;};

    public String getAppVersion(){return appVersion;};

    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    /**
     * The getters return the stored values as they are, including null for anything never set.
     */
    public String getContentId()
    {
        return contentId;
    }

    public void setReferringPage(String referringPage)
    {
        this.referringPage = referringPage;
    }

    public String getReferringPage()
    {
        return referringPage;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public String getContentType()
    {
        return contentType;
    }

    public String getContentTitle()
    {
        return contentTitle;
    }

    public void setContentCategory(String contentCategory)
    {
        this.contentCategory = contentCategory;
    }

    public String getContentCategory()
    {
        return contentCategory;
    }

    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }

    public String getChannelId()
    {
        return channelId;
    }

    public void setChannelName(String channelName)
    {
        this.channelName = channelName;
    }

    public String getChannelName()
    {
        return channelName;
    }

    public void setChannelCategory(String channelCategory)
    {
        this.channelCategory = channelCategory;
    }

    public String getChannelCategory()
    {
        return channelCategory;
    }

    public void setSeriesName(String seriesName)
    {
        this.seriesName = seriesName;
    }

    public String getSeriesName()
    {
        return seriesName;
    }

    public void setEventType(String eventType)
    {
        this.eventType = eventType;
    }

    public String getEventType()
    {
        return eventType;
    }

    public void setSeasonName(String seasonName)
    {
        this.seasonName = seasonName;
    }

    public String getSeasonName()
    {
        return seasonName;
    }

    public void setEpisodeName(String episodeName)
    {
        this.episodeName = episodeName;
    }

    public String getEpisodeName()
    {
        return episodeName;
    }

    public void setLeagueName(String leagueName)
    {
        this.leagueName = leagueName;
    }

    public String getLeagueName()
    {
        return leagueName;
    }

    /**
     * Keeps the boxed value as given, so null, true and false remain three separate states.
     */
    public void setIsOffline(Boolean isOffline)
    {
        this.isOffline = isOffline;
    }

    public Boolean getIsOffline()
    {
        return isOffline;
    }
}
