/*
 * Holds the configuration block inside the startup response: player buffer bounds, ad and preroll
 * settings, web view domains, a live chat URL, parental control URLs, the next-episode timer, the
 * featured category list and a child-mode flag. Most fields are read from the JSON keys in their
 * @SerializedName, and the five without one are matched by field name. Only some fields have
 * setters here, so the others get values only through deserialization.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InitialValuesObject {

    @SerializedName("liveTvCategoryName")
    private String liveTvCategoryName;

    /**
     * An array rather than a list, and null when the key is absent.
     */
    @SerializedName("webViewsAllowedDomains")
    private String[] webViewsAllowedDomains;

    /**
     * Boxed Integers so an absent bound stays null, and unboxing such a null throws.
     */
    @SerializedName("bufferMaxDuration")
    public Integer bufferMaxDuration;

    @SerializedName("bufferMinDuration")
    public Integer bufferMinDuration;

    @SerializedName("liveChatUrl")
    private String liveChatUrl;

    /**
     * The skip duration and the preroll flag arrive as strings, so any numeric or boolean use
     * needs parsing by the caller.
     */
    @SerializedName("skipAdDuration")
    private String skipAdDuration;

    @SerializedName("prerollsEnabled")
    private String prerollsEnabled;

    @SerializedName("loginCookieName")
    private String loginCookieName;

    @SerializedName("initialChannelId")
    private String initialChannelId;

    @SerializedName("parentalControlSettingsUrl")
    private String parentalControlSettingsUrl;

    /**
     * The JSON key keeps the spelling parentalControlForgatPinCodeUrl, and only that exact key
     * fills this field.
     */
    @SerializedName("parentalControlForgatPinCodeUrl")
    private String parentalControlForgotPinCodeUrl;

    @SerializedName("parentalControlFirstSettingsUrl")
    private String parentalControlFirstSettingsUrl;

    /**
     * Primitive int, so it reads 0 when the key is missing.
     */
    @SerializedName("playerNextEpisodeTimerTime")
    private int playerNextEpisodeTimerTime;

    /**
     * Each element is a FeaturedCategoriesData carrying its own id and name, separate from the two
     * single id and name fields below.
     */
    @SerializedName("featuredCategories")
    private List<FeaturedCategoriesData> featuredCategories;

    /**
     * Primitive, so a missing childMode reads as false.
     */
    @SerializedName("childMode")
    private boolean childMode;

    @SerializedName("featuredCategoryId")
    private String featuredCategoryId;

    @SerializedName("featuredCategoryName")
    private String featuredCategoryName;

    /**
     * These five carry no annotation, so Gson fills them only from JSON keys spelled exactly as
     * the field names.
     */
    private String sssUrl;
    private String kvkhUrl;
    private String copyrightText;
    private String personalizationUrl;
    private String ottPackagesUrl;

    public Integer getBufferMaxDuration() {
        return bufferMaxDuration;
    }

    public Integer getBufferMinDuration() {
        return bufferMinDuration;
    }

    public String getCopyrightText() {
        return copyrightText;
    }

    public List<FeaturedCategoriesData> getFeaturedCategories() {
        return featuredCategories;
    }

    public String getFeaturedCategoryId() {
        return featuredCategoryId;
    }

    public String getFeaturedCategoryName() {
        return featuredCategoryName;
    }

    public String getInitialChannelId() {
        return initialChannelId;
    }

    public String getKvkhUrl() {
        return kvkhUrl;
    }

    public String getLiveChatUrl() {
        return liveChatUrl;
    }

    public String getLiveTvCategoryName() {
        return liveTvCategoryName;
    }

    public String getLoginCookieName() {
        return loginCookieName;
    }

    public String getOttPackagesUrl() {
        return ottPackagesUrl;
    }

    public String getParentalControlFirstSettingsUrl() {
        return parentalControlFirstSettingsUrl;
    }

    public String getParentalControlForgotPinCodeUrl() {
        return parentalControlForgotPinCodeUrl;
    }

    public String getParentalControlSettingsUrl() {
        return parentalControlSettingsUrl;
    }

    public String getPersonalizationUrl() {
        return personalizationUrl;
    }

    public int getPlayerNextEpisodeTimerTime() {
        return playerNextEpisodeTimerTime;
    }

    public String getPrerollsEnabled() {
        return prerollsEnabled;
    }

    public String getSkipAdDuration() {
        return skipAdDuration;
    }

    public String getSssUrl() {
        return sssUrl;
    }

    public String[] getWebViewsAllowedDomains() {
        return webViewsAllowedDomains;
    }

    public boolean isChildMode() {
        return childMode;
    }

    /**
     * Setters exist only for the buffer bounds, child mode, the three parental control URLs and
     * the timer.
     */
    public void setBufferMaxDuration(Integer bufferMaxDuration) {
        this.bufferMaxDuration = bufferMaxDuration;
    }

    public void setBufferMinDuration(Integer bufferMinDuration) {
        this.bufferMinDuration = bufferMinDuration;
    }

    public void setChildMode(boolean childMode) {
        this.childMode = childMode;
    }

    public void setParentalControlFirstSettingsUrl(String parentalControlFirstSettingsUrl) {
        this.parentalControlFirstSettingsUrl = parentalControlFirstSettingsUrl;
    }

    public void setParentalControlForgotPinCodeUrl(String parentalControlForgotPinCodeUrl) {
        this.parentalControlForgotPinCodeUrl = parentalControlForgotPinCodeUrl;
    }

    public void setParentalControlSettingsUrl(String parentalControlSettingsUrl) {
        this.parentalControlSettingsUrl = parentalControlSettingsUrl;
    }

    public void setPlayerNextEpisodeTimerTime(int playerNextEpisodeTimerTime) {
        this.playerNextEpisodeTimerTime = playerNextEpisodeTimerTime;
    }
}
