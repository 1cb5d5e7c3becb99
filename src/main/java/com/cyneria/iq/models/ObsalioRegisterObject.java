/*
 * Mutable holder for six registration values: five strings, including an analytics id and a
 * status, and one free-trial flag. Each field is read and written only through its own getter and
 * setter, with no validation between them. The strings start null and the flag starts false.
 */
package com.cyneria.iq.models;

public class ObsalioRegisterObject {
    private String analyticsId;
    private String packageCategory;
    private String packageName;
    /**
     * The screen count is held as text, not as an int.
     */
    private String screenCount;
    private boolean isFreeTrial;
    private String status;

    public String getAnalyticsId() {
        return analyticsId;
    }

    public String getPackageCategory() {
        return packageCategory;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getScreenCount() {
        return screenCount;
    }

    /**
     * With the is-prefix, bean-style tools name this property freeTrial.
     */
    public boolean isFreeTrial() {
        return isFreeTrial;
    }

    public String getStatus() { return status; }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    public void setFreeTrial(boolean freeTrial) {
        isFreeTrial = freeTrial;
    }

    public void setPackageCategory(String packageCategory) {
        this.packageCategory = packageCategory;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setScreenCount(String screenCount) {
        this.screenCount = screenCount;
    }

    public void setStatus(String status) { this.status = status; }
}
