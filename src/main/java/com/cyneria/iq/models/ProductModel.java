/*
 * Holds the details of one product, including titles, descriptions, people, offers, releases,
 * seasons and versions, as private fields behind get, is and set accessors. Unlike the
 * neighbouring models it carries no JSON key mapping of its own; instead it exposes string
 * constants that name keys. Most values, including durations and percentages, are kept as text,
 * with a Date for the display end and a ProductType for the kind of product. The Release list is
 * written through setButtons, and the boolean flags read false until set.
 */
package com.cyneria.iq.models;

import java.util.Date;
import java.util.List;

import unnamed.ProductType;

public class ProductModel {

    /**
     * Each constant except BUTTONS equals a JSON key bound in ProductDetailModel.ProductDetail;
     * for example, PRODUCT_ID is id and FOLLOWME is followme. A key renamed there therefore leaves
     * the matching constant here out of step.
     */
    public static String BUTTONS = "buttons";
    public static String FOLLOWME = "followme";
    public static String LONG_DESCRIPTION = "longDescription";
    public static String META_DATA = "metadata";
    public static String POSTER_URL = "posterUrl";
    public static String PRODUCT_ID = "id";
    public static String PRODUCT_TYPE = "type";
    public static String SHARE_URL = "shareUrl";
    public static String SHORT_DESCRIPTION = "shortDescription";
    public static String TITLE_ORIGINAL = "titleOriginal";
    public static String TITLE_REGIONAL = "titleRegional";
    public static String TOTAL_DURATION = "totalDuration";

    /**
     * These fields carry no SerializedName annotations, unlike the other models. Most keep capitalised
     * names, and some of their accessors differ, such as getPoster and getSesons.
     */
    private String Casts;
    private String CatId;
    private String Directors;
    /**
     * The only date-typed field; every other time value here, such as DurationMin, TotalDuration
     * and markedTimeInSeconds, is a String stored without parsing.
     */
    private Date DisplayEndDate;
    private String DurationMin;
    private String ErrorOnProduct;
    private String FollowMe;
    private String Genre;
    private String LicenceDescription;
    private String LongDescription;
    private String LysisId;
    /**
     * Uses ProductMetaDataModel, the same type ProductDetailModel.ProductDetail uses, so both
     * carry the same name and value pairs.
     */
    private List<ProductMetaDataModel> MetaData;
    private List<ProductOfferModel> Offer;
    private String OfficialRating;
    private String OfficialReview;
    private String Poster;
    private String ProductId;
    private String ProductParentId;
    /**
     * The field has the same name as its type, so inside this class a bare ProductType in an
     * expression such as ProductType.something refers to the field; the type is still resolved
     * wherever only a type can appear.
     */
    private ProductType ProductType;
    private List<ProductReleaseModel> Release;
    /**
     * Spelt Sesons in the field, getter and setter alike, so a search for Seasons will not find
     * it.
     */
    private List<ProductSeasonModel> Sesons;
    private String ShareUrl;
    private String ShortDescription;
    private String Studio;
    private String TitleCaps;
    private String TitleOriginal;
    private String TitleRegional;
    /**
     * Held as text, for example "5400", and DurationMin is held the same way; no method here
     * parses either one or derives one from the other.
     */
    private String TotalDuration;
    private String WatchingPercentage;
    private String YearProduct;
    /**
     * Held as text, so a caller wanting seconds as a number must parse it, and an unset value is
     * null rather than 0.
     */
    private String markedTimeInSeconds;

    /**
     * downloadableVersions and versions are separate lists with their own accessors; nothing here
     * links one to the other.
     */
    private List<ProductVersionModel> downloadableVersions;
    private List<ProductVersionModel> versions;

    /**
     * Primitive flags start false and stay false until their setters run, so an unset flag looks
     * the same as a false one; only isSubtitled is boxed.
     */
    private boolean isFavorite;
    private boolean isPermitted;
    private boolean isSeries;
    private Boolean isSubtitled;
    private boolean ProductButtonsSelected;

    public String getCasts() {
        return Casts;
    }

    public String getCatId() {
        return CatId;
    }

    public String getDirectors() {
        return Directors;
    }

    public Date getDisplayEndDate() {
        return DisplayEndDate;
    }

    public List<ProductVersionModel> getDownloadableVersions() {
        return downloadableVersions;
    }

    public String getDurationMin() {
        return DurationMin;
    }

    public String getErrorOnProduct() {
        return ErrorOnProduct;
    }

    public String getFollowMe() {
        return FollowMe;
    }

    public String getGenre() {
        return Genre;
    }

    public String getLicenceDescription() {
        return LicenceDescription;
    }

    public String getLongDescription() {
        return LongDescription;
    }

    public String getLysisId() {
        return LysisId;
    }

    public String getMarkedTimeInSeconds() {
        return markedTimeInSeconds;
    }

    public List<ProductMetaDataModel> getMetaData() {
        return MetaData;
    }

    public List<ProductOfferModel> getOffer() {
        return Offer;
    }

    public String getOfficialRating() {
        return OfficialRating;
    }

    public String getOfficialReview() {
        return OfficialReview;
    }

    public String getPoster() {
        return Poster;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getProductParentId() {
        return ProductParentId;
    }

    public ProductType getProductType() {
        return ProductType;
    }

    public List<ProductReleaseModel> getRelease() {
        return Release;
    }

    public List<ProductSeasonModel> getSesons() {
        return Sesons;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public String getStudio() {
        return Studio;
    }

    public String getTitleCaps() {
        return TitleCaps;
    }

    public String getTitleOriginal() {
        return TitleOriginal;
    }

    public String getTitleRegional() {
        return TitleRegional;
    }

    public String getTotalDuration() {
        return TotalDuration;
    }

    public List<ProductVersionModel> getVersions() {
        return versions;
    }

    public String getWatchingPercentage() {
        return WatchingPercentage;
    }

    public String getYearProduct() {
        return YearProduct;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isPermitted() {
        return isPermitted;
    }

    /**
     * Reads the capitalised ProductButtonsSelected field, the one flag whose field name has no is
     * prefix.
     */
    public boolean isProductButtonsSelected() {
        return ProductButtonsSelected;
    }

    public boolean isSeries() {
        return isSeries;
    }

    /**
     * Returns false while isSubtitled is null, that is until setSubtitled has been called.
     */
    public boolean isSubtitled() {
        return Boolean.TRUE.equals(isSubtitled);
    }

    /**
     * Writes the Release field, the same one getRelease returns; there is no setRelease, so this
     * is the only setter for it.
     */
    public void setButtons(List<ProductReleaseModel> buttons) {
        this.Release = buttons;
    }

    public void setCasts(String casts) {
        Casts = casts;
    }

    public void setCatId(String catId) {
        CatId = catId;
    }

    public void setDirectors(String directors) {
        Directors = directors;
    }

    public void setDisplayEndDate(Date displayEndDate) {
        DisplayEndDate = displayEndDate;
    }

    public void setDownloadableVersions(List<ProductVersionModel> downloadableVersions) {
        this.downloadableVersions = downloadableVersions;
    }

    public void setDurationMin(String durationMin) {
        DurationMin = durationMin;
    }

    public void setErrorOnProduct(String errorOnProduct) {
        ErrorOnProduct = errorOnProduct;
    }

    /**
     * Sets the isFavorite field; the accessor pair is setFavorite and isFavorite, while the field
     * keeps its is prefix.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFollowMe(String followMe) {
        FollowMe = followMe;
    }

    public void setGenre(String genre) {
        Genre = genre;
    }

    public void setLicenceDescription(String licenceDescription) {
        LicenceDescription = licenceDescription;
    }

    public void setLongDescription(String longDescription) {
        LongDescription = longDescription;
    }

    public void setLysisId(String lysisId) {
        LysisId = lysisId;
    }

    public void setMarkedTimeInSeconds(String markedTimeInSeconds) {
        this.markedTimeInSeconds = markedTimeInSeconds;
    }

    public void setMetaData(List<ProductMetaDataModel> metaData) {
        MetaData = metaData;
    }

    public void setOffer(List<ProductOfferModel> offers) {
        this.Offer = offers;
    }

    public void setOfficialRating(String officialRating) {
        OfficialRating = officialRating;
    }

    public void setOfficialReview(String officialReview) {
        OfficialReview = officialReview;
    }

    public void setPermitted(boolean permitted) {
        isPermitted = permitted;
    }

    public void setPoster(String poster) {
        Poster = poster;
    }

    public void setProductButtonsSelected(boolean productButtonsSelected) {
        this.ProductButtonsSelected = productButtonsSelected;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductParentId(String productParentId) {
        ProductParentId = productParentId;
    }

    public void setProductType(ProductType productType) {
        ProductType = productType;
    }

    public void setSeries(boolean series) {
        isSeries = series;
    }

    public void setSesons(List<ProductSeasonModel> sesons) {
        Sesons = sesons;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public void setShortDescription(String shortDescription) {
        ShortDescription = shortDescription;
    }

    public void setStudio(String studio) {
        Studio = studio;
    }

    /**
     * Takes a primitive, so after one call the boxed isSubtitled is never null again and
     * isSubtitled reports the stored value.
     */
    public void setSubtitled(boolean subtitled) {
        isSubtitled = subtitled;
    }

    public void setTitleCaps(String titleCaps) {
        TitleCaps = titleCaps;
    }

    public void setTitleOriginal(String titleOriginal) {
        TitleOriginal = titleOriginal;
    }

    public void setTitleRegional(String titleRegional) {
        TitleRegional = titleRegional;
    }

    public void setTotalDuration(String totalDuration) {
        this.TotalDuration = totalDuration;
    }

    public void setVersions(List<ProductVersionModel> versions) {
        this.versions = versions;
    }

    public void setWatchingPercentage(String watchingPercentage) {
        WatchingPercentage = watchingPercentage;
    }

    public void setYearProduct(String yearProduct) {
        YearProduct = yearProduct;
    }
}
