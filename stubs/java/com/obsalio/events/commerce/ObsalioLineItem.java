// Stand-in for the obsalio push SDK (not a public artifact): one line of a purchase.
package com.obsalio.events.commerce;

public final class ObsalioLineItem {
    private final String productId;
    private final String productName;
    private final Double price;
    private final int quantity;

    private ObsalioLineItem(Builder builder) {
        this.productId = builder.productId;
        this.productName = builder.productName;
        this.price = builder.price;
        this.quantity = builder.quantity;
    }

    public static final class Builder {
        private final String productId;
        private final String productName;
        private final Double price;
        private final int quantity;

        public Builder(String productId, String productName, Double price, int quantity) {
            this.productId = productId;
            this.productName = productName;
            this.price = price;
            this.quantity = quantity;
        }

        public ObsalioLineItem build() {
            return new ObsalioLineItem(this);
        }
    }
}
