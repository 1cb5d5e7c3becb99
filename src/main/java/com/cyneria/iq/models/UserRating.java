/*
 * Holds one rating entry read by Gson from PascalCase keys. The two dates are kept as the raw
 * strings from the payload, and nothing here parses or compares them.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class UserRating {
    
    @SerializedName("ContentId")
    private String contentId;
    @SerializedName("CreationDate")
    private String creationDate;
    /**
     * A short, so it defaults to 0 when "Rating" is missing, and a zero cannot be told apart from
     * an absent rating.
     */
    @SerializedName("Rating")
    private short rating;
    @SerializedName("UpdateDate")
    private String updateDate;

    public String getContentId() {
        return contentId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public short getRating() {
        return rating;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setRating(short rating) {
        this.rating = rating;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
