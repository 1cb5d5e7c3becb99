/*
 * Wraps the reply to adding an item to the basket. Gson fills the status fields inherited from
 * BaseResponse and puts the Data object into data, which callers read through getData.
 */
package com.cyneria.iq.mobil.provider.network.model.response;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.AddToBasketData;

import com.google.gson.annotations.SerializedName;

public class AddToBasketResponse extends BaseResponse {

    @SerializedName("Data")
    private AddToBasketData data;

    public AddToBasketData getData() {
        return data;
    }

    public void setData(AddToBasketData data) {
        this.data = data;
    }

}
