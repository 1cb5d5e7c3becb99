package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

/**
 * "Data" part of the add-to-basket answer: the id of the order the purchase is booked on.
 */
public class AddToBasketData {

    @SerializedName("OrderId")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
