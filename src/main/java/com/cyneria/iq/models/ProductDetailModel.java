/*
 * Maps a product-detail response from JSON keys onto a nested ProductDetail object and converts
 * that object into a Products instance. Data enters through the annotated fields, each bound to a
 * JSON key that often differs from the field name, such as webUrl for deeplink and bigPosterUrl
 * for backgroundPosterUrl. toProduct then reads the detail back through its own getters and hands
 * each value to a Products setter, turning only the duration from a number into text. The setters
 * write the same fields the getters read, so a value set before toProduct is called is the one
 * passed on.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import unnamed.Exclude;
import com.google.gson.annotations.SerializedName;

public class ProductDetailModel extends BaseResponse {

    /**
     * Bound to the ProductDetails key and null when the response lacks it, in which case
     * getProduct returns null and calling toProduct on that result throws a NullPointerException.
     */
    @SerializedName("ProductDetails")
    public ProductDetail product;

    /**
     * Declared as an inner class without static, so creating one outside deserialization needs an
     * enclosing ProductDetailModel, as in model.new ProductDetail().
     */
    public class ProductDetail implements Serializable {

        @SerializedName("bigPosterUrl")
        private String backgroundPosterUrl;

        @SerializedName("webUrl")
        private String deeplink;

        /**
         * Primitive int, so a missing episodeNo stays 0 and cannot be told apart from a real 0;
         * seasonNo behaves the same way.
         */
        @SerializedName("episodeNo")
        private int episodeNo;

        @SerializedName("episodeOrderField")
        private String episodeOrderField;

        @SerializedName("episodeOrderMode")
        private String episodeOrderMode;

        @SerializedName("followme")
        private FollowMeListDataModel.FollowMeData followmeData;

        @SerializedName("id")
        private String id;

        /**
         * Boxed Boolean, so three states survive parsing: true, false, and null when the key is
         * absent; needPvr is held the same way.
         */
        @SerializedName("isFavorite")
        private Boolean isFavorite;

        @SerializedName("keyTimes")
        private List<KeyTimeModel> keyTimes;

        @SerializedName("longDescription")
        private String longDescription;

        /**
         * Public and capitalised unlike its neighbours, so it can be read directly as well as
         * through getMetaData; toProduct does not carry it over.
         */
        @SerializedName("metadata")
        public List<ProductMetaDataModel> MetaData;

        @SerializedName("needPvr")
        private Boolean needPvr;

        @SerializedName("posterUrl")
        private String posterUrl;

        /**
         * Seasons from the season key, null when absent; toProduct hands this field's value to
         * setSeasonList without change.
         */
        @SerializedName("season")
        private List<ProductSeasonModel> seasonList;

        @SerializedName("seasonNo")
        private int seasonNo;

        @SerializedName("shareUrl")
        private String shareUrl;

        @SerializedName("shortDescription")
        private String shortDescription;

        @SerializedName("smartSigns")
        private List<SmartSignModel> smartSigns;

        @SerializedName("studio")
        private String studio;

        @SerializedName("titleOriginal")
        @Exclude
        private String titleOriginal;

        @SerializedName("titleRegional")
        private String titleRegional;

        @SerializedName("totalDuration")
        private Integer totalDuration;

        @SerializedName("type")
        private String type;

        /**
         * A float that defaults to 0 when user_rating is absent; like studio, smartSigns and
         * backgroundPosterUrl it is reachable only through this object, since toProduct skips it.
         */
        @SerializedName("user_rating")
        private float userRating;

        /**
         * Builds a fresh Products on each call by reading this object's getters one at a time.
         * backgroundPosterUrl, MetaData, smartSigns, studio and userRating are not passed on, so a
         * caller that needs them must keep the ProductDetail. The values bound to the id and type
         * keys arrive through getProductId and getProductType.
         */
        public Products toProduct() {
            Products products = new Products();

            products.setProductId(getProductId());
            products.setProductType(getProductType());
            products.setTitleOriginal(getTitleOriginal());
            products.setTitleRegional(getTitleRegional());
            products.setPosterUrl(getPosterUrl());
            products.setLongDescription(getLongDescription());
            products.setShortDescription(getShortDescription());
            products.setShareUrl(getShareUrl());
            products.setIsFavorite(IsFavorite());
            // totalDuration may be null when the key was absent, and is then passed on as null.
            // Otherwise it is passed on as text; for example, 5400 is passed on as "5400".
            products.setTotalDuration(getTotalDuration() == null ? null : getTotalDuration().toString());
            products.setSeasonList(getSeasonList());
            products.setSeasonNo(getSeasonNo());
            products.setEpisodeNo(getEpisodeNo());
            products.setFollowmeData(getFollowmeData());
            products.setEpisodeOrderField(getEpisodeOrderField());
            products.setEpisodeOrderMode(getEpisodeOrderMode());
            products.setDeeplink(getDeeplink());
            products.setKeyTimes(getKeyTimes());
            products.setNeedPvr(getNeedPvr());

            return products;
        }

        public Boolean IsFavorite() {
            return isFavorite;
        }

        public String getBackgroundPosterUrl() {
            return backgroundPosterUrl;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public int getEpisodeNo() {
            return episodeNo;
        }

        public String getEpisodeOrderField() {
            return episodeOrderField;
        }

        public String getEpisodeOrderMode() {
            return episodeOrderMode;
        }

        public FollowMeListDataModel.FollowMeData getFollowmeData() {
            return followmeData;
        }

        public List<KeyTimeModel> getKeyTimes() {
            return keyTimes;
        }

        public String getLongDescription() {
            return longDescription;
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

        /**
         * Returns the field bound to the id key; setProductId writes the same field.
         */
        public String getProductId() {
            return id;
        }

        /**
         * Returns the type key's text unchanged.
         */
        public String getProductType() {
            return type;
        }

        public List<ProductSeasonModel> getSeasonList() {
            return seasonList;
        }

        public int getSeasonNo() {
            return seasonNo;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public List<SmartSignModel> getSmartSigns() {
            return smartSigns;
        }

        public String getStudio() {
            return studio;
        }

        public String getTitleOriginal() {
            return titleOriginal;
        }

        public String getTitleRegional() {
            return titleRegional;
        }

        public Integer getTotalDuration() {
            return totalDuration;
        }

        public float getUserRating() {
            return userRating;
        }

        public void setBackgroundPosterUrl(String backgroundPosterUrl) {
            this.backgroundPosterUrl = backgroundPosterUrl;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public void setEpisodeNo(int episodeNo) {
            this.episodeNo = episodeNo;
        }

        public void setEpisodeOrderField(String episodeOrderField) {
            this.episodeOrderField = episodeOrderField;
        }

        public void setEpisodeOrderMode(String episodeOrderMode) {
            this.episodeOrderMode = episodeOrderMode;
        }

        public void setFollowmeData(FollowMeListDataModel.FollowMeData followmeData) {
            this.followmeData = followmeData;
        }

        public void setIsFavorite(Boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setKeyTimes(List<KeyTimeModel> keyTimes) {
            this.keyTimes = keyTimes;
        }

        public void setLongDescription(String longDescription) {
            this.longDescription = longDescription;
        }

        public void setMetaData(List<ProductMetaDataModel> metaData) {
            MetaData = metaData;
        }

        public void setNeedPvr(Boolean needPvr) {
            this.needPvr = needPvr;
        }

        public void setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
        }

        public void setProductId(String id) {
            this.id = id;
        }

        public void setProductType(String type) {
            this.type = type;
        }

        public void setSeasonList(List<ProductSeasonModel> seasonList) {
            this.seasonList = seasonList;
        }

        public void setSeasonNo(int seasonNo) {
            this.seasonNo = seasonNo;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public void setSmartSigns(List<SmartSignModel> smartSigns) {
            this.smartSigns = smartSigns;
        }

        public void setStudio(String studio) {
            this.studio = studio;
        }

        public void setTitleOriginal(String titleOriginal) {
            this.titleOriginal = titleOriginal;
        }

        public void setTitleRegional(String titleRegional) {
            this.titleRegional = titleRegional;
        }

        public void setTotalDuration(Integer totalDuration) {
            this.totalDuration = totalDuration;
        }
    }

    public ProductDetail getProduct() {
        return product;
    }

    /**
     * Despite the plural name, sets the one ProductDetail that getProduct returns.
     */
    public void setProducts(ProductDetail product) {
        this.product = product;
    }
}
