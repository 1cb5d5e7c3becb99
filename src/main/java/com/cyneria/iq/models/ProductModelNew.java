/*
 * Holds a response that lists products under the products key and trailer attributes under
 * trailerAttributes; each list is null when its key is absent, and the getters return it as held.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductModelNew extends BaseResponse {

    @SerializedName("products")
    private List<Products> products;

    @SerializedName("trailerAttributes")
    private List<Trailer> trailerAttr;

    public List<Products> getProducts() {
        return products;
    }

    public List<Trailer> getTrailerAttr() {
        return trailerAttr;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public void setTrailerAttr(List<Trailer> trailerAttr) {
        this.trailerAttr = trailerAttr;
    }
}
