// Stand-in for the obsalio push SDK (not a public artifact): the purchase event with its totals, line items and coupon.
package com.obsalio.events.commerce;

import com.obsalio.ObsalioEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class ObsalioEventPurchase extends ObsalioEvent {
    private final Double totalPrice;
    private final Double unitPrice;
    private final List<ObsalioLineItem> items;
    private String coupon;

    public ObsalioEventPurchase(Double totalPrice, Double unitPrice, List<ObsalioLineItem> items) {
        this.totalPrice = totalPrice;
        this.unitPrice = unitPrice;
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
