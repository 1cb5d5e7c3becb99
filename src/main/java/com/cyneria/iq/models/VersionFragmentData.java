/*
 * Carries the state that one screen needs about a product's versions: the hosting Activity and
 * Fragment, the version list with the chosen index, ids and naming strings, metadata, key times,
 * the action type and follow-me settings. Callers fill it through setters and read it back through
 * getters. No method computes, validates or copies anything, so every value comes back exactly as
 * it was stored. No constructor sets fields, so an unset field keeps its Java default, except
 * sharingUrl and doFollowMe.
 */
package com.cyneria.iq.models;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.ActionType;

public class VersionFragmentData {
    /**
     * Activity and Fragment are plain references that only setActivity and setFragment fill, so
     * both read as null until a caller sets them.
     */
    private Activity activity;
    private Fragment fragment;
    /**
     * setVersionList keeps the caller's list object itself, so later changes the caller makes to
     * that list show through getVersionList; metaData and keyTimes are stored the same way.
     */
    private List<ProductVersionModel> versionList;
    /**
     * In this declaration only sharingUrl gets the empty-string initializer; productId through
     * posterUrl start as null until their setters run.
     */
    private String productId, seriesId, matchId, seasonId, seasonName, episodeParentName,
        mediaName, genre, posterUrl, sharingUrl = "";
    private List<ProductMetaDataModel> metaData;
    private ActionType actionType;
    /**
     * Stays 0 until set; nothing here checks its range or says what unit it counts in.
     */
    private int followMeDuration;
    /**
     * Defaults to true, so follow-me stays on unless setDoFollowMe(false) is called.
     */
    private boolean doFollowMe = true;
    /**
     * Index into versionList that starts at 0 and is never checked against the list here, so a
     * reader must guard against a null, empty or shorter list before using it.
     */
    private int selectedVersionIndex;
    private List<KeyTimeModel> keyTimes;
    private Products product, parentProduct;

    public List<ProductMetaDataModel> getMetaData() {
        return metaData;
    }

    public void setMetaData(List<ProductMetaDataModel> metaData) {
        this.metaData = metaData;
    }

    public String getSharingUrl() {
        return sharingUrl;
    }

    public void setSharingUrl(String sharingUrl) {
        this.sharingUrl = sharingUrl;
    }

    public Products getParentProduct() {
        return parentProduct;
    }

    public void setParentProduct(Products parentProduct) {
        this.parentProduct = parentProduct;
    }

    public Products getProduct() {
        return product;
    }

    public void setProduct(Products product) {
        this.product = product;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public List<ProductVersionModel> getVersionList() {
        return versionList;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public String getEpisodeParentName() {
        return episodeParentName;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getGenre() {
        return genre;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public int getFollowMeDuration() {
        return followMeDuration;
    }

    /**
     * Named without a get or is prefix, so callers must use this exact name; it returns the stored
     * flag, true by default.
     */
    public boolean doFollowMe() {
        return doFollowMe;
    }

    public int getSelectedVersionIndex() {
        return selectedVersionIndex;
    }

    public List<KeyTimeModel> getKeyTimes() {
        return keyTimes;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setVersionList(List<ProductVersionModel> versionList) {
        this.versionList = versionList;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setEpisodeParentName(String episodeParentName) {
        this.episodeParentName = episodeParentName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setFollowMeDuration(int followMeDuration) {
        this.followMeDuration = followMeDuration;
    }

    public void setDoFollowMe(boolean doFollowMe) {
        this.doFollowMe = doFollowMe;
    }

    /**
     * Accepts any int, negative values included; keeping it inside versionList's bounds is the
     * caller's job.
     */
    public void setSelectedVersionIndex(int selectedVersionIndex) {
        this.selectedVersionIndex = selectedVersionIndex;
    }

    public void setKeyTimes(List<KeyTimeModel> keyTimes) {
        this.keyTimes = keyTimes;
    }
}
