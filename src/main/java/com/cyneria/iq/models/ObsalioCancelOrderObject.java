/*
 * Mutable holder for eight values about cancelling a package order: seven strings and one boolean.
 * Each field has one getter and one setter that read or write it directly, with no validation,
 * conversion or link between fields. Until a setter runs, the strings are null and the flag is
 * false.
 */
package com.cyneria.iq.models;

public class ObsalioCancelOrderObject {

    private String availablePackageName;
    private String cancelPackageCategory;
    private String cancelPackageName;
    private String cancelPackagePeriod;
    private boolean isFreeTrial;
    /**
     * The price is kept as a String, so nothing here parses it or checks that it is numeric.
     */
    private String price;
    private String productId;
    /**
     * The screen count is also a String rather than a number, so callers must convert it
     * themselves if they compare or add counts.
     */
    private String screenCount;

    public String getAvailablePackageName() {
        return availablePackageName;
    }

    public String getCancelPackageCategory() {
        return cancelPackageCategory;
    }

    public String getCancelPackageName() {
        return cancelPackageName;
    }

    public String getCancelPackagePeriod() {
        return cancelPackagePeriod;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getScreenCount() {
        return screenCount;
    }

    /**
     * The is-prefixed boolean getter means JavaBeans-style tools see a property named freeTrial,
     * not isFreeTrial.
     */
    public boolean isFreeTrial() {
        return isFreeTrial;
    }

    public void setAvailablePackageName(String availablePackageName) {
        this.availablePackageName = availablePackageName;
    }

    public void setCancelPackageCategory(String cancelPackageCategory) {
        this.cancelPackageCategory = cancelPackageCategory;
    }

    public void setCancelPackageName(String cancelPackageName) {
        this.cancelPackageName = cancelPackageName;
    }

    public void setCancelPackagePeriod(String cancelPackagePeriod) {
        this.cancelPackagePeriod = cancelPackagePeriod;
    }

    public void setFreeTrial(boolean freeTrial) {
        isFreeTrial = freeTrial;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setScreenCount(String screenCount) {
        this.screenCount = screenCount;
    }
}
