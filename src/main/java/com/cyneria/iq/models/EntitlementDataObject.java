/*
 * Maps an entitlement payload: titles, a downloadable flag, action buttons, continue-watching
 * state, next-episode details, a poster, error text and playable versions, read by Gson from
 * mostly capitalised keys. Several fields have getters but no setters here, so only
 * deserialization fills them. productId carries no annotation and is set by callers through
 * setProductId.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EntitlementDataObject {

    @SerializedName("TitleOriginal")
    private String titleOriginal;

    @SerializedName("TitleRegional")
    private String titleRegional;

    /**
     * A primitive boolean, so a missing "Downloadable" key reads back as false.
     */
    @SerializedName("Downloadable")
    private boolean downloadable;

    @SerializedName(alternate = "RecommendedCatalog", value = "recommendedCatalog")
    private String recommendedCatalog;

    /**
     * Gson fills this from the "Buttons" array; it is null when the key is absent.
     */
    @SerializedName("Buttons")
    private List<ProductReleaseModel> buttonList;

    @SerializedName("ContinueWatching")
    private ContinueWatching continueWatching;

    @SerializedName("NextEpisodeInfoShort")
    private String nextEpisodeInfoShort;

    @SerializedName("NextEpisodeInfo")
    private String nextEpisodeInfo;

    @SerializedName("PosterUrl")
    private String posterUrl;

    /**
     * The field name drops "Cms" from its key, "NextEpisodeCmsContentId".
     */
    @SerializedName("NextEpisodeCmsContentId")
    private String nextEpisodeContentId;

    @SerializedName("NextEpisodeCmsSeasonId")
    private String nextEpisodeCmsSeasonId;

    /**
     * These two keys are lower case, unlike most keys in this class; they carry an error text and
     * code.
     */
    @SerializedName("message")
    private String message;

    @SerializedName("errCode")
    private String errCode;

    /**
     * Reads either "versions" or "Versions"; the lower-case value is the name Gson writes. Public,
     * so callers may also use the field directly.
     */
    @SerializedName(alternate = "Versions",value = "versions")
    public List<ProductVersionModel> versions;

    /**
     * Same two spellings as versions, for the downloadable versions list.
     */
    @SerializedName(alternate = "DownloadableVersions",value = "downloadableVersions")
    public List<ProductVersionModel> downloadableVersions;

    /**
     * No SerializedName, so under Gson's default naming the key is "productId"; setProductId also
     * writes it.
     */
    public String productId;

    public String getRecommendedCatalog() {
        return recommendedCatalog;
    }

    public boolean getDownloadable() {
        return downloadable;
    }

    public String getNextEpisodeCmsSeasonId() {
        return nextEpisodeCmsSeasonId;
    }

    public void setRecommendedCatalog(String recommendedCatalog) {
        this.recommendedCatalog = recommendedCatalog;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public String getNextEpisodeInfoShort() {
        return nextEpisodeInfoShort;
    }

    public void setNextEpisodeInfo(String nextEpisodeInfo) {
        this.nextEpisodeInfo = nextEpisodeInfo;
    }

    public List<ProductReleaseModel> getButtonList() {
        return buttonList;
    }

    public ContinueWatching getContinueWatching() {
        return continueWatching;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setContinueWatching(ContinueWatching continueWatching) {
        this.continueWatching = continueWatching;
    }

    public void setButtonList(List<ProductReleaseModel> buttonList) {
        this.buttonList = buttonList;
    }

    public String getNextEpisodeInfo() {
        return nextEpisodeInfo;
    }

    public String getNextEpisodeContentId() {
        return nextEpisodeContentId;
    }

    public void setNextEpisodeContentId(String nextEpisodeContentId) {
        this.nextEpisodeContentId = nextEpisodeContentId;
    }

    public String getTitleOriginal() {
        return titleOriginal;
    }

    public String getTitleRegional() {
        return titleRegional;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ProductVersionModel> getDownloadableVersions() {
        return downloadableVersions;
    }

    public void setDownloadableVersions(List<ProductVersionModel> downloadableVersions) {
        this.downloadableVersions = downloadableVersions;
    }

    public List<ProductVersionModel> getVersions() {
        return versions;
    }

    public void setVersions(List<ProductVersionModel> versions) {
        this.versions = versions;
    }
}
