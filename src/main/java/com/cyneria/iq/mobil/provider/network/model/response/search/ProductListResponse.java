/*
 * Reads the products JSON array into productsList. There is no setter, so the list is filled only
 * by deserialization and stays null when the key is absent.
 */
package com.cyneria.iq.mobil.provider.network.model.response.search;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.Products;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductListResponse extends BaseResponse {

    @SerializedName("products")
    private List<Products> productsList;

    public List<Products> getProductsList() {
        return productsList;
    }
}
