/*
 * Plain Gson-decoded record of one sport match: both teams' ids, names, logos and scores, the
 * start time, the licence window, live and finished flags, and a usage spec id. Values are kept as
 * the strings the response sends, with no parsing of dates or numbers here. Most fields are
 * public, so code may read or change them without going through the accessors.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class LiveSportObject {

    @SerializedName("awayTeamId") public String awayTeamId;

    @SerializedName("awayTeamLogoUrl") public String awayTeamLogoUrl;

    @SerializedName("awayTeamName") public String awayTeamName;

    /**
     * Scores stay strings, so callers must convert them before any arithmetic.
     */
    @SerializedName("awayTeamScore") public String awayTeamScore;

    /**
     * The response's id key lands in matchProductId, which is read through getMatchProductId.
     */
    @SerializedName("id") public String matchProductId;

    @SerializedName("homeTeamId") public String homeTeamId;

    @SerializedName("homeTeamLogoUrl") public String homeTeamLogoUrl;

    @SerializedName("homeTeamName") public String homeTeamName;

    @SerializedName("homeTeamScore") public String homeTeamScore;

    /**
     * Boxed Boolean that is null when the key is missing; auto-unboxing a null into a boolean
     * throws NullPointerException.
     */
    @SerializedName("isFinished") public Boolean isFinished;

    @SerializedName("isLive") public Boolean isLive;

    /**
     * Licence and start times are raw strings in whatever format the response supplies.
     */
    @SerializedName("licenseEndDateTime") public String licenseEndDateTime;

    @SerializedName("licenseStartDateTime") public String licenseStartDateTime;

    @SerializedName("startDateTime") public String startDateTime;

    /**
     * Uses a snake-case key and is private, unlike the fields above, so it is reached only through
     * getUsageSpecId and setUsageSpecId.
     */
    @SerializedName("usage_spec_id") private String usageSpecId;

    /**
     * Gson can use this no-argument constructor, so fields whose keys are absent keep their Java
     * defaults of null.
     */
    public LiveSportObject() {
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getAwayTeamLogoUrl() {
        return awayTeamLogoUrl;
    }

    public void setAwayTeamLogoUrl(String awayTeamLogoUrl) {
        this.awayTeamLogoUrl = awayTeamLogoUrl;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public void setAwayTeamScore(String awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getHomeTeamLogoUrl() {
        return homeTeamLogoUrl;
    }

    public void setHomeTeamLogoUrl(String homeTeamLogoUrl) {
        this.homeTeamLogoUrl = homeTeamLogoUrl;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getLicenseEndDateTime() {
        return licenseEndDateTime;
    }

    public void setLicenseEndDateTime(String licenseEndDateTime) {
        this.licenseEndDateTime = licenseEndDateTime;
    }

    public String getLicenseStartDateTime() {
        return licenseStartDateTime;
    }

    public void setLicenseStartDateTime(String licenseStartDateTime) {
        this.licenseStartDateTime = licenseStartDateTime;
    }

    public String getMatchProductId() {
        return matchProductId;
    }

    public void setMatchProductId(String matchProductId) {
        this.matchProductId = matchProductId;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getUsageSpecId() {
        return usageSpecId;
    }

    public void setUsageSpecId(String usageSpecId) {
        this.usageSpecId = usageSpecId;
    }

    /**
     * isFinished() and getIsFinished() return the same field, and setFinished and setIsFinished
     * both write it, so either pair may be used.
     */
    public Boolean isFinished() {
        return isFinished;
    }

    public void setFinished(Boolean finished) {
        isFinished = finished;
    }

    public Boolean getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(Boolean isFinished) {
        this.isFinished = isFinished;
    }

    /**
     * Likewise, getIsLive and isLive() both read the same field, and setIsLive and setLive both
     * write it.
     */
    public Boolean getIsLive() {
        return isLive;
    }

    public void setIsLive(Boolean isLive) {
        this.isLive = isLive;
    }

    public Boolean isLive() {
        return isLive;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }
}
