/*
 * Gson request body for setting a rating: a content id and a rating held as a Java short, written
 * under the JSON keys ContentId and Rating, with plain getters and setters.
 */
package com.cyneria.iq.models.setrating;

import com.google.gson.annotations.SerializedName;

public class RatingValueRequest {

    @SerializedName("ContentId")
    private String contentId;

    @SerializedName("Rating")
    private short rating;

    public String getContentId() {
        return contentId;
    }

    public short getRating() {
        return rating;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setRating(short rating) {
        this.rating = rating;
    }

}
