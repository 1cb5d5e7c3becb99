/*
 * Groups a purchase, with its transaction id, currency, total value and free-trial flag, around a
 * list of PurchaseItemObject lines, all set and read through plain accessors.
 */
package com.cyneria.iq.models;

import java.util.List;

public class PurchaseObject {
    private String currency;

    private boolean isFreeTrial;
    private List<PurchaseItemObject> items;
    private String transaction_id;
    private String payment_type;
    /**
     * Set directly through setValue; nothing here sums it from the items, so the caller keeps the
     * two consistent.
     */
    private double value;
    private double nonDiscountedPrice;
    private int discount;


    public List<PurchaseItemObject> getItems() {
        return items;
    }

    public void setItems(List<PurchaseItemObject> items) {
        this.items = items;
    }

    public boolean isFreeTrial() { return isFreeTrial; }
    public void setFreeTrial(boolean freeTrial) { this.isFreeTrial = freeTrial; }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }


    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }


    public String getTransactionId() {
        return transaction_id;
    }

    public void setTransactionId(String transaction_id) {
        this.transaction_id = transaction_id;
    }

}
