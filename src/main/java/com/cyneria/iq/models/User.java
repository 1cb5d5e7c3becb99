/*
 * Holds a user's account, contact, session and segment data as Gson reads it, with a
 * UserSegmentModel nested under "userSegmentInfo". The accessors store and return values without
 * any checks.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("accountNumber")
    private String accountNumber;
    /**
     * Gson accepts either "analyticsId" or "AnalyticsId" when reading and writes "analyticsId". If
     * both keys appear, the later one in the JSON wins.
     */
    @SerializedName(alternate = "AnalyticsId", value = "analyticsId")
    private String analyticsId;
    @SerializedName("email")
    private String email;
    /**
     * This field has no SerializedName and this class gives it no setter.
     */
    private String fullName;
    @SerializedName("nielsenId")
    private String nielsenId;
    /**
     * A Boolean, so it stays null when the key is absent; unboxing getOttUser straight into a
     * boolean then throws NullPointerException.
     */
    @SerializedName("isOttUser")
    private Boolean isOttUser;
    /**
     * Same two-key rule as analyticsId: "partyRoleId" or "PartyRoleId" on input.
     */
    @SerializedName(alternate = "PartyRoleId", value = "partyRoleId")
    private String partyRoleId;
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName(alternate = "ServiceAccountId", value = "serviceAccountId")
    private String serviceAccountId;

    /**
     * The key is "SessionKey" with a capital S, unlike the camelCase keys around it.
     */
    @SerializedName("SessionKey")
    private String sessionKey;
    @SerializedName("status")
    private String status;
    /**
     * Read from the lowercase key "username"; a payload that sends "userName" leaves this null.
     */
    @SerializedName("username")
    private String userName;
    @SerializedName("userSegmentInfo")
    private UserSegmentModel userSegment;
    @SerializedName("userType")
    private String userType;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    /**
     * email and phoneNumber have getters but no setters here; Gson sets them from "email" and
     * "phoneNumber".
     */
    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getNielsenId() {
        return nielsenId;
    }

    public Boolean getOttUser() {
        return isOttUser;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getServiceAccountId() {
        return serviceAccountId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public UserSegmentModel getUserSegment() {
        return userSegment;
    }

    public String getUserType() {
        return userType;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    public void setNielsenId(String nielsenId) {
        this.nielsenId = nielsenId;
    }

    public void setOttUser(Boolean ottUser) {
        isOttUser = ottUser;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setServiceAccountId(String serviceAccountId) {
        this.serviceAccountId = serviceAccountId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSegment(UserSegmentModel userSegment) {
        this.userSegment = userSegment;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
