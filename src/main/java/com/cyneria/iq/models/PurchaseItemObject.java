/*
 * Describes one purchased item as a plain mutable record, with getters and setters over its fields
 * and no logic between them. Accessor names drop the underscores and the p prefix of the fields
 * they wrap; for example, getCoupon reads pCoupon and getItemId reads item_id. A rename therefore
 * has to be made in both places. Text values such as autoRenew, period and number of screens are
 * kept as strings, not parsed.
 */
package com.cyneria.iq.models;

public class PurchaseItemObject {
    private int item_id;
    private String item_name;
    private String item_brand;
    private String item_variant;
    private String autoRenew;
    private String currency;
    private double price;
    private int quantity;

    private String package_category_id;
    private String campaignCode;
    private String productCode;
    private String pProductName;
    private String pType;
    private String pPeriod;
    private String pNumOfScreens;
    private String pCoupon;
    /**
     * Primitive, so it reads false until setFreeTrial is called.
     */
    private boolean pFreeTrial;

    public String getProductName() { return pProductName; }
    public void setProductName(String productName) { this.pProductName = productName; }

    public int getItemId() {
        return item_id;
    }

    public void setItemId(int item_id) {
        this.item_id = item_id;
    }

    public String getItemName() {
        return item_name;
    }

    public void setItemName(String item_name) {
        this.item_name = item_name;
    }

    public String getItemVariant() {
        return item_variant;
    }

    public void setItemVariant(String item_variant) {
        this.item_variant = item_variant;
    }

    public String getAutoRenew() {
        return autoRenew;
    }

    public String getCoupon() { return pCoupon; }
    public void setCoupon(String coupon) { this.pCoupon = coupon; }


    public void setAutoRenew(String autoRenew) {
        this.autoRenew = autoRenew;
    }


    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isFreeTrial() { return pFreeTrial; }
    public void setFreeTrial(boolean isFreeTrial) { this.pFreeTrial = isFreeTrial; }

    public String getCampaignCode() {
        return campaignCode;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }


    public double getPrice() {
        return price;
    }

    /**
     * Widens the int argument into the double field, so a price set as 15 is read back by getPrice
     * as 15.0.
     */
    public void setPrice(int price) {
        this.price = price;
    }


    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPeriod() {
        return pPeriod;
    }

    public void setPeriod(String period) {
        this.pPeriod = period;
    }

    public String getNumOfScreens() {
        return pNumOfScreens;
    }

    public void setNumOfScreens(String pNumOfScreens) {
        this.pNumOfScreens = pNumOfScreens;
    }


    public String getPackageCategoryId() {
        return package_category_id;
    }

    public void setPackageCategoryId(String package_category_id) {
        this.package_category_id = package_category_id;
    }

}
