package com.conviva.apptracker.event;

import com.conviva.apptracker.internal.tracker.Tracker;
import com.conviva.apptracker.internal.utils.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Primitive object for Ecommerce transaction properties.
 */
public class EcommerceTransaction extends AbstractPrimitive {
    public final String orderId;
    public final Double totalValue;
    public final List<EcommerceTransactionItem> items;

    public String affiliation;
    public Double taxValue;
    public Double shipping;
    public String city;
    public String state;
    public String country;
    public String currency;

    /**
     * Constructor for a new Ecommerce transaction object.
     *
     * @param orderId    The order ID relating to this transaction
     * @param totalValue The total order value
     * @param items      The list of ecommerce transaction items which
     *                   relate to this transaction.
     */
    public EcommerceTransaction(String orderId, Double totalValue, List<EcommerceTransactionItem> items) {
        // orderId must be non-null and non-empty. totalValue and items must be non-null, but the
        // list may be empty.
        Preconditions.checkNotNull(orderId);
        Preconditions.checkArgument(!orderId.isEmpty(), "orderId cannot be empty");
        Preconditions.checkNotNull(totalValue);
        Preconditions.checkNotNull(items);
        this.orderId = orderId;
        this.totalValue = totalValue;
        // The list is copied, so later changes to the caller's list do not reach this transaction.
        // The item objects themselves are shared.
        this.items = new ArrayList<EcommerceTransactionItem>(items);
    }

    /**
     * Add required value and track all payloads (ecommerce transactions and transaction items) as batch
     *
     * @param tracker the tracker used to track the transaction items
     */
    @Override
    public void endProcessing(Tracker tracker) {
        for (EcommerceTransactionItem item : items) {
            // Ensure order ID is populated
            item.orderId(this.orderId);

            // Track
            tracker.track(item);
        }
    }

    /**
     * Get payload for ecommerce transaction
     */
    @Override
    public Map<String, Object> getDataPayload() {
        // Nine is the number of keys this payload can hold.
        final Map<String, Object> payload = new HashMap<String, Object>(9);

        payload.put("tr_id", orderId);
        // Amounts are sent as strings, e.g. 12.5 becomes "12.5" and 10 becomes "10.0".
        payload.put("tr_tt", Double.toString(totalValue));

        // Optional fields are left out when null.
        if (affiliation != null) payload.put("tr_af", affiliation);
        if (taxValue != null) payload.put("tr_tx", Double.toString(taxValue));
        if (shipping != null) payload.put("tr_sh", Double.toString(shipping));
        if (city != null) payload.put("tr_ci", city);
        if (state != null) payload.put("tr_st", state);
        if (country != null) payload.put("tr_co", country);
        if (currency != null) payload.put("tr_cu", currency);

        return payload;
    }

    /**
     * @param affiliation Order transaction affiliation
     * @return EcommerceTransaction object
     */
    public EcommerceTransaction affiliation(String affiliation) {
        this.affiliation = affiliation;
        return this;
    }

    /**
     * @param city Order transaction city
     * @return EcommerceTransaction object
     */
    public EcommerceTransaction city(String city) {
        this.city = city;
        return this;
    }

    /**
     * @param country Order transaction country
     * @return EcommerceTransaction object
     */
    public EcommerceTransaction country(String country) {
        this.country = country;
        return this;
    }

    /**
     * @param currency Order transaction currency
     * @return EcommerceTransaction object
     */
    public EcommerceTransaction currency(String currency) {
        this.currency = currency;
        return this;
    }

    /**
     * @return EcommerceTransaction List
     */
    public List<EcommerceTransactionItem> getItems() {
        // This returns the internal copy, so changes made through it alter the items tracked in
        // endProcessing.
        return items;
    }

    /**
     * @return Ecommerce Transaction Name
     */
    @Override
    public String getName() {
        return "tr";
    }

    /**
     * @param shipping Order transaction shipping
     * @return EcommerceTransaction object
     */
    public EcommerceTransaction shipping(Double shipping) {
        this.shipping = shipping;
        return this;
    }

    /**
     * @param state Order transaction state
     * @return EcommerceTransaction object
     */
    public EcommerceTransaction state(String state) {
        this.state = state;
        return this;
    }

    /**
     * @param taxValue Order transaction taxValue
     * @return EcommerceTransaction object
     */
    public EcommerceTransaction taxValue(Double taxValue) {
        this.taxValue = taxValue;
        return this;
    }
}
