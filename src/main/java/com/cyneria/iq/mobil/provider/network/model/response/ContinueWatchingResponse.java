/*
 * Decodes a continue-watching reply into a count and a product list, added to the common fields
 * inherited from BaseResponse.
 */
package com.cyneria.iq.mobil.provider.network.model.response;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.Products;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ContinueWatchingResponse extends BaseResponse {

    @SerializedName("Count")
    private int count;

    /**
     * Gson skips transient fields by default, so this holds only what setIsLogin stores. It is
     * separate from the boolean isLogin in BaseResponse.
     */
    private transient String isLogin;
    private List<Products> products;

    public int getCount() {
        return count;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public List<Products> getProducts() {
        return products;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

}
