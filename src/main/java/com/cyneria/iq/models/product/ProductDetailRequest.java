package com.cyneria.iq.models.product;

import unnamed.NameAlias;

/**
 * Request body with the product id and the category it was opened from; both setters accept any
 * value, including null.
 */
public class ProductDetailRequest {
    @NameAlias("ProductId")
    private String productId;

    @NameAlias("CategoryIdFrom")
    private String categoryIdFrom;

    public void setCategoryIdFrom(String categoryIdFrom) {
        this.categoryIdFrom = categoryIdFrom;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
