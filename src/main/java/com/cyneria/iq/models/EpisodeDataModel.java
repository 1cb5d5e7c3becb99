/*
 * Maps a product response: error text and code plus the "products" array as EpisodeDataObject
 * items. The list field is named product while its setter is setProducts; both reach the same
 * list, which is null when the key is absent.
 */
package com.cyneria.iq.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EpisodeDataModel {

    @SerializedName("message")
    private String message;

    @SerializedName("errCode")
    private String errCode;

    @SerializedName("products")
    public List<EpisodeDataObject> product ;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public List<EpisodeDataObject> getProduct() {
        return product;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProducts(List<EpisodeDataObject> products) {
        this.product = products;
    }
}
