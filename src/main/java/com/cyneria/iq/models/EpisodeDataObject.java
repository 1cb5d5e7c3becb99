/*
 * Maps one product's details from lower-case keys: type, id, titles, poster, share link,
 * descriptions, metadata, buttons, smart signs, offer buttons, seasons, follow-me data, favourite
 * flag and studio. Most members are plain accessors, but the type and id keys are reached only
 * through getProductType/setProductType and getProductId/setProductId, and the favourite flag
 * through IsFavorite. Lists and boxed flags stay null when their key is absent.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EpisodeDataObject {

    /**
     * Exposed as the product type through getProductType and setProductType; there is no getType.
     */
    @SerializedName("type")
    private String type;

    /**
     * Exposed as the product id through getProductId and setProductId.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("titleOriginal")
    private String titleOriginal;

    @SerializedName("titleRegional")
    private String titleRegional;

    @SerializedName("posterUrl")
    private String posterUrl;

    @SerializedName("shareUrl")
    private String shareUrl;

    @SerializedName("longDescription")
    private String longDescription;

    @SerializedName("shortDescription")
    private String shortDescription;

    /**
     * Boxed, so getNeedPvr returns null, not false, when "needPvr" is absent.
     */
    @SerializedName("needPvr")
    private Boolean needPvr;

    /**
     * Public with a capitalised name, so callers can read or replace the list without the
     * accessors; setMetaData writes the same field.
     */
    @SerializedName("metadata")
    public List<ProductMetaDataModel> MetaData;

    @SerializedName("buttons")
    private List<ProductReleaseModel> releaseList;

    @SerializedName("smartSigns")
    private List<SmartSignModel> smartSigns;

    /**
     * Capitalised like MetaData but private; getOfferList and setOfferList are its only access
     * here.
     */
    @SerializedName("offerButtons")
    private List<ProductOfferModel> OfferList;

    @SerializedName("season")
    private List<ProductSeasonModel> seasonList;

    /**
     * Reuses the nested FollowMeData type from FollowMeListDataModel for the "followme" object.
     */
    @SerializedName("followme")
    private FollowMeListDataModel.FollowMeData followmeData;

    @SerializedName("isFavorite")
    private Boolean isFavorite;

    @SerializedName("studio")
    private String studio;

    public FollowMeListDataModel.FollowMeData getFollowmeData() {
        return followmeData;
    }

    public void setFollowmeData(FollowMeListDataModel.FollowMeData followmeData) {
        this.followmeData = followmeData;
    }

    /**
     * Capitalised unlike the other getters and returns the boxed flag, so a missing "isFavorite"
     * gives null; callers that unbox it need a value.
     */
    public Boolean IsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<SmartSignModel> getSmartSigns() {
        return smartSigns;
    }

    public List<ProductReleaseModel> getReleaseList() {
        return releaseList;
    }

    public List<ProductOfferModel> getOfferList() {
        return OfferList;
    }

    public String getStudio() {
        return studio;
    }

    public List<ProductMetaDataModel> getMetaData() {
        return MetaData;
    }

    public Boolean getNeedPvr() {
        return needPvr;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getTitleOriginal() {
        return titleOriginal;
    }

    public String getTitleRegional() {
        return titleRegional;
    }

    public List<ProductSeasonModel> getSeasonList() {
        return seasonList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setNeedPvr(Boolean needPvr) {
        this.needPvr = needPvr;
    }

    public void setMetaData(List<ProductMetaDataModel> metaData) {
        MetaData = metaData;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setReleaseList(List<ProductReleaseModel> releaseList) {
        this.releaseList = releaseList;
    }

    public void setTitleOriginal(String titleOriginal) {
        this.titleOriginal = titleOriginal;
    }

    public void setTitleRegional(String titleRegional) {
        this.titleRegional = titleRegional;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setSmartSigns(List<SmartSignModel> smartSigns) {
        this.smartSigns = smartSigns;
    }

    public void setOfferList(List<ProductOfferModel> offerList) {
        OfferList = offerList;
    }

    public void setSeasonList(List<ProductSeasonModel> seasonList) {
        this.seasonList = seasonList;
    }

    public void setStudio(String studio) {
        this.studio = studio;
    }

    /**
     * Reads the field mapped from "id"; the accessor name differs from both the field and the key.
     */
    public String getProductId() {
        return id;
    }

    public void setProductId(String productId) {
        this.id = productId;
    }

    public String getProductType() {
        return type;
    }

    public void setProductType(String type) {
        this.type = type;
    }

}
