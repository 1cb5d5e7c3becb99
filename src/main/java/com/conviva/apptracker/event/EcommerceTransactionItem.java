package com.conviva.apptracker.event;

import com.conviva.apptracker.internal.utils.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * Sub-payload object for Ecommerce transaction events.
 */
public class EcommerceTransactionItem extends AbstractPrimitive {
    public final String sku;
    public final Double price;
    public final Integer quantity;

    // Used by EcommerceTransaction
    public String orderId;

    public String name;
    public String category;
    public String currency;

    /**
     * Constructor for an Ecommerce transaction item.
     *
     * @param sku      The item sku
     * @param price    The item price
     * @param quantity the item quantity
     */
    public EcommerceTransactionItem(String sku,
                                    double price,
                                    int quantity) {
        // Only sku is checked. Price and quantity are primitives, so they are never null.
        Preconditions.checkNotNull(sku);
        Preconditions.checkArgument(!sku.isEmpty(), "sku cannot be empty");
        this.sku = sku;
        this.price = price;
        this.quantity = quantity;
    }

    /**
     * Get payload for ecommerce transaction item
     */
    @Override
    public Map<String, Object> getDataPayload() {
        final HashMap<String, Object> payload = new HashMap<String, Object>();
        // orderId is normally filled by EcommerceTransaction.endProcessing, which overwrites any
        // earlier value. Without it, "ti_id" is left out.
        if (orderId != null) payload.put("ti_id", orderId);
        payload.put("ti_sk", sku);
        // Numbers are sent as strings, e.g. price 2 becomes "2.0" and quantity 3 becomes "3".
        payload.put("ti_pr", Double.toString(price));
        payload.put("ti_qu", Integer.toString(quantity));
        if (name != null) payload.put("ti_nm", name);
        if (category != null) payload.put("ti_ca", category);
        if (currency != null) payload.put("ti_cu", currency);
        return payload;
    }

    /**
     * @param category Order transaction item category
     * @return EcommerceTransactionItem object
     */
    public EcommerceTransactionItem category(String category) {
        this.category = category;
        return this;
    }

    /**
     * @param currency Order transaction item currency
     * @return EcommerceTransactionItem object
     */
    public EcommerceTransactionItem currency(String currency) {
        this.currency = currency;
        return this;
    }

    /**
     * @return Ecommerce Transaction Item Name
     */
    @Override
    public String getName() {
        // "ti" has no slash, so the emitter never treats items as urgent.
        return "ti";
    }

    /**
     * @param name Order transaction item name
     * @return EcommerceTransactionItem object
     */
    public EcommerceTransactionItem name(String name) {
        this.name = name;
        return this;
    }

    /**
     * @param orderId Order transaction item orderID
     * @return EcommerceTransactionItem object
     */
    public EcommerceTransactionItem orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
