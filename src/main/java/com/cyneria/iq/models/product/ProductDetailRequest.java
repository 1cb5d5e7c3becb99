/*
 * Gson-serialized request carrying two string ids under the JSON keys "ProductId" and
 * "CategoryIdFrom"; both stay null until their setters run.
 */
package com.cyneria.iq.models.product;

import com.google.gson.annotations.SerializedName;

public class ProductDetailRequest {
    @SerializedName("ProductId")
    private String productId;

    @SerializedName("CategoryIdFrom")
    private String categoryIdFrom;

    public void setCategoryIdFrom(String categoryIdFrom) {
        this.categoryIdFrom = categoryIdFrom;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
