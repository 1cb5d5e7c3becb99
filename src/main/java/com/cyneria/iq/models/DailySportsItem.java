/*
 * Extends BaseItemModel so a broadcast can sit in a list, treats two items as the same broadcast
 * when their content ids match, and folds the live and match-starting flags into a
 * MatchActionType; every other member is plain storage that Gson fills and callers read or
 * overwrite. Fields sit in two groups, before and after the accessors, and Gson maps both groups
 * the same way, since declaration order has no effect on the mapping.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;

import unnamed.MatchActionType;
import com.google.gson.annotations.SerializedName;

/**
 * List item for one scheduled sports broadcast. Each field is read from the key named in its
 * SerializedName annotation.
 */
public class DailySportsItem extends BaseItemModel {

    /**
     * A primitive int, so a response without "ChannelId" leaves 0 here rather than null.
     */
    @SerializedName("ChannelId")
    private int channelId;

    @SerializedName("ChannelName")
    private String channelName;

    @SerializedName("Name")
    private String name;

    @SerializedName("CmsContentId")
    private String cmsContentId;

    @SerializedName("StartTime")
    private String startTime;

    @SerializedName("Hour")
    private String hour;

    @SerializedName("HomeTeamName")
    private String homeTeamName;

    @SerializedName("VisitorTeamName")
    private String visitorTeamName;

    @SerializedName("HomeTeamLogo")
    private String homeTeamLogo;

    @SerializedName("AwayTeamLogo")
    private String awayTeamLogo;

    /**
     * Boxed, so it stays null when "IsLive" is absent; getActionMatchType unboxes it and then
     * needs a value.
     */
    @SerializedName("IsLive")
    private Boolean isLive;

    /**
     * Read by getActionMatchType only after isLive is true, so it may stay null for items that are
     * not live.
     */
    @SerializedName("IsMatchStarting")
    private Boolean isMatchStarting;

    @SerializedName("LeagueName")
    private String leagueName;

    @SerializedName("EventPlayInfo")
    private String eventPlayInfo;

    @SerializedName("EventDayInfo")
    private String eventDayInfo;

    /**
     * Equality rests on the content id alone: two items with the same cmsContentId but different
     * channels or times compare equal. The argument's id is dereferenced, so it must not be null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DailySportsItem)) {
            return false;
        }

        DailySportsItem toCheck = (DailySportsItem) o;

        return toCheck.getCmsContentId().equals(this.getCmsContentId());
    }

    /**
     * Checks live first, so the starting flag only refines a live match: live and starting gives
     * MATCH_BEGINNINNG, live but not starting gives MATCH_ONLY_LIVE, and not live gives OTHER even
     * when isMatchStarting is true.
     */
    public MatchActionType getActionMatchType(){
        if(isLive && isMatchStarting){
            return MatchActionType.MATCH_BEGINNINNG;
        }
        else if(isLive){
            return MatchActionType.MATCH_ONLY_LIVE;
        }
        else {
            return MatchActionType.OTHER;
        }
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCmsContentId() {
        return cmsContentId;
    }

    public String getEventDayInfo() {
        return eventDayInfo;
    }

    public String getEventPlayInfo() {
        return eventPlayInfo;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    /**
     * Declared among the accessors; Gson fills it from "HomeTeamId" like the fields above.
     */
    @SerializedName("HomeTeamId")
    private String homeTeamId;

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHour() {
        return hour;
    }

    public String getLeagueName() {
        return leagueName;
    }

    /**
     * Returns 0, not null, when "LigTvId" was missing, since the field is a primitive int.
     */
    public int getLigTvId() {
        return ligTvId;
    }

    public Integer getLigTvSportId() {
        return ligTvSportId;
    }

    /**
     * Returns the raw flag, which may be null, unlike getActionMatchType, which needs it set.
     */
    public Boolean getLive() {
        return isLive;
    }

    public Boolean getMatchStarting() {
        return isMatchStarting;
    }

    public String getName() {
        return name;
    }

    public String getRecommendedCatalog() {
        return recommendedCatalog;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getStreamFormat() {
        return streamFormat;
    }

    public String getUrlSlug() {
        return urlSlug;
    }

    public String getUsageSpecId() {
        return usageSpecId;
    }

    public String getVisitorTeamId() {
        return visitorTeamId;
    }

    public String getVisitorTeamName() {
        return visitorTeamName;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCmsContentId(String cmsContentId) {
        this.cmsContentId = cmsContentId;
    }

    public void setEventDayInfo(String eventDayInfo) {
        this.eventDayInfo = eventDayInfo;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLigTvId(int ligTvId) {
        this.ligTvId = ligTvId;
    }

    public void setLigTvSportId(Integer ligTvSportId) {
        this.ligTvSportId = ligTvSportId;
    }

    /**
     * Changes what getActionMatchType returns on its next call, since that method reads the field
     * each time.
     */
    public void setLive(Boolean live) {
        isLive = live;
    }

    public void setMatchStarting(Boolean matchStarting) {
        isMatchStarting = matchStarting;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendedCatalog(String recommendedCatalog) {
        this.recommendedCatalog = recommendedCatalog;
    }

    public void setStreamFormat(Integer streamFormat) {
        this.streamFormat = streamFormat;
    }

    public void setUrlSlug(String urlSlug) {
        this.urlSlug = urlSlug;
    }

    public void setUsageSpecId(String usageSpecId) {
        this.usageSpecId = usageSpecId;
    }

    public void setVisitorTeamId(String visitorTeamId) {
        this.visitorTeamId = visitorTeamId;
    }

    public void setVisitorTeamName(String visitorTeamName) {
        this.visitorTeamName = visitorTeamName;
    }

    @SerializedName("LigTvSportId")
    private Integer ligTvSportId;

    /**
     * Accepts the key in either capitalisation when reading; Gson writes it back under the value
     * name, "recommendedCatalog".
     */
    @SerializedName(alternate = "RecommendedCatalog", value = "recommendedCatalog")
    private String recommendedCatalog;

    @SerializedName("LigTvId")
    private int ligTvId;

    @SerializedName("VisitorTeamId")
    private String visitorTeamId;

    /**
     * Boxed, so an absent "StreamFormat" reads back as null from getStreamFormat.
     */
    @SerializedName("StreamFormat")
    private Integer streamFormat;

    @SerializedName("UrlSlug")
    private String urlSlug;

    @SerializedName("UsageSpecId")
    private String usageSpecId;
}
