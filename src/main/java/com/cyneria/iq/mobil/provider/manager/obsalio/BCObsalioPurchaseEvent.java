/*
 * Purchase analytics event layered on the library's purchase event type. The constructor passes
 * total price, unit price and line items to the superclass, and this class adds package, product,
 * payment, campaign and trial details through setters. Amounts travel through the superclass as
 * Doubles, while currency and every other detail here are strings or boxed flags. Operating system
 * and app version come from initializers, and eventCode returns the event's identifier.
 */
package com.cyneria.iq.mobil.provider.manager.obsalio;

import com.obsalio.events.commerce.ObsalioEventPurchase;
import com.obsalio.events.commerce.ObsalioLineItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BCObsalioPurchaseEvent extends ObsalioEventPurchase
{
    private static final String EVENT_CODE = "gak";
    @SerializedName("ea")
    private String transactionId;
    @SerializedName("eb")
    private String packageCategory;
    @SerializedName("ee")
    private String currency;
    @SerializedName("ef")
    private String paymentType;
    @SerializedName("eg")
    private String screenCount;
    @SerializedName("eh")
    private String period;
    @SerializedName("ei")
    private String packageType;
    /**
     * productId's key ("en") is out of field order, so check every annotation before picking a key
     * for a new field.
     */
    @SerializedName("en")
    private String productId;
    @SerializedName("ej")
    private String productName;
    @SerializedName("ev")
    private String campaignCode;
    /**
     * Both flags are boxed, so a flag that was never set is null, not false.
     */
    @SerializedName("fg")
    private Boolean isFreeTrial;
    @SerializedName("fh")
    private Boolean autoRenew;
    @SerializedName("fk")
    private String productCode;
    @SerializedName("et")
    private String appVersion = "1.4.5b177";
    @SerializedName("eu")
    private String operatingSystem = "android";

    /**
     * The arguments go to the superclass unchanged. This constructor adds no checks of its own, so
     * any null reaches the superclass as given.
     */
    public BCObsalioPurchaseEvent(Double totalPrice, Double unitPrice, List<ObsalioLineItem> items)
    {
        super(totalPrice, unitPrice, items);
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public void setCampaignCode(String campaignCode)
    {
        this.campaignCode = campaignCode;
    }

    public void setIsFreeTrial(Boolean isFreeTrial)
    {
        this.isFreeTrial = isFreeTrial;
    }

    public void setAutoRenew(Boolean autoRenew)
    {
        this.autoRenew = autoRenew;
    }

    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }

    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
    }

    public void setPaymentType(String type)
    {
        this.paymentType = type;
    }

    public void setPackageCategory(String packageCategory)
    {
        this.packageCategory = packageCategory;
    }

    public void setScreenCount(String screenCount)
    {
        this.screenCount = screenCount;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setPeriod(String period)
    {
        this.period = period;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setPackageType(String packageType)
    {
        this.packageType = packageType;
    }

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }
}
