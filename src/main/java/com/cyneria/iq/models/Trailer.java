/*
 * Carries one trailer's two identifiers, description and poster address as read by Gson. The
 * accessors only store and return them, and toString prints all four fields.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class Trailer {

    /**
     * The JSON key is "trailerAssetId", while the field and its accessors say trailerAssetsId.
     * Renaming the field leaves the key unchanged; editing the annotation changes it.
     */
    @SerializedName("trailerAssetId")
    private String trailerAssetsId;
    @SerializedName("trailerCmsContentId")
    private String trailerCmsContentId;
    @SerializedName("longDescription")
    private String longDescription;
    @SerializedName("posterUrl")
    private String posterUrl;

    @Override
    public String toString() {
        // A null field prints as 'null' in quotes, so the output cannot tell a missing value from
        // the text null.
        return "Trailer{" +
                "trailerAssetsId='" + trailerAssetsId + '\'' +
                ", trailerCmsContentId='" + trailerCmsContentId + '\'' +
                ", longDescription='" + longDescription + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                '}';
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getTrailerAssetsId() {
        return trailerAssetsId;
    }

    public String getTrailerCmsContentId() {
        return trailerCmsContentId;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setTrailerAssetsId(String trailerAssetsId) {
        this.trailerAssetsId = trailerAssetsId;
    }

    public void setTrailerCmsContentId(String trailerCmsContentId) {
        this.trailerCmsContentId = trailerCmsContentId;
    }
}
