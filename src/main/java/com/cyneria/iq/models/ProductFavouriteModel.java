/*
 * Holds a favourite reply: an error code, a message, and a Boolean read from the Data key.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class ProductFavouriteModel {

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("Data")
    public Boolean isFavourite;

    @SerializedName("message")
    public String message;

    /**
     * Returns the Data value as a Boolean, which is null when Data was absent.
     */
    public Boolean IsFavourite() {
        return isFavourite;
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

    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
