/*
 * Mutable holder for six values describing a password reset attempt: five strings and a flag for
 * whether the resend-SMS action was clicked. Setters and getters touch only their own field.
 * toString builds a readable dump of all six values for logging or debugging.
 */
package com.cyneria.iq.models;

public class ObsalioResetPasswordObject {

    private String failCause;
    private boolean isClickResendSMS;
    private String operatingSystem;
    private String referringPage;
    private String resetPasswordResult;
    private String resetPasswordType;

    @Override
    public String toString() {
        // Fields appear in a different order than they are declared. Strings are wrapped in single
        // quotes, the boolean is not, and a null string prints inside the quotes, so an unset
        // referringPage shows as referringPage='null'.
        return "ObsalioResetPasswordObject{" +
                "referringPage='" + referringPage + '\'' +
                ", resetPasswordResult='" + resetPasswordResult + '\'' +
                ", failCause='" + failCause + '\'' +
                ", operatingSystem='" + operatingSystem + '\'' +
                ", isClickResendSMS=" + isClickResendSMS +
                ", resetPasswordType='" + resetPasswordType + '\'' +
                '}';
    }

    public String getFailCause() {
        return failCause;
    }
    public boolean isClickResendSMS() {
        return isClickResendSMS;
    }
    public String getOperatingSystem() {
        return operatingSystem;
    }
    public String getReferringPage() {
        return referringPage;
    }
    public String getResetPasswordResult() {
        return resetPasswordResult;
    }
    public String getResetPasswordType() {
        return resetPasswordType;
    }

    public void setClickResendSMS(boolean clickResendSMS) {
        isClickResendSMS = clickResendSMS;
    }
    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }
    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }
    public void setReferringPage(String referringPage) {
        this.referringPage = referringPage;
    }
    public void setResetPasswordResult(String resetPasswordResult) {
        this.resetPasswordResult = resetPasswordResult;
    }
    public void setResetPasswordType(String resetPasswordType) {
        this.resetPasswordType = resetPasswordType;
    }
}
