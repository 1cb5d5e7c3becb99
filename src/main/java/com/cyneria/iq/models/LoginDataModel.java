/*
 * Login response holding the access token, cold start flag, user, device id and a next action
 * string. The two should-show methods turn that string into yes-or-no answers by comparing it with
 * the strings held in NextAction. A missing action means no dialog.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class LoginDataModel extends BaseResponse {

    @SerializedName("accessToken") private String accessToken;

    /**
     * Primitive, so it reads false when IsColdStart is absent.
     */
    @SerializedName("IsColdStart") private boolean isColdStart;

    @SerializedName("NextAction") private String nextAction;

    @SerializedName("User") private User user;

    @SerializedName("UserDeviceId") private String userDeviceId;

    /**
     * A null action returns false before equals is called; only the exact, case-sensitive text
     * InformUserForPasswordChange yields true.
     */
    public boolean shouldShowPasswordChangeDialog() {
        if (nextAction == null) {
            return false;
        }
        return nextAction.equals(NextAction.INFORM_USER_FOR_PASSWORD_CHANGE.action);
    }

    /**
     * True for either VerifyUserDevice or InformUserForDeviceVerification; None, any other text
     * and null all give false.
     */
    public boolean shouldShowSecureDeviceDialog() {
        if (nextAction == null) {
            return false;
        }
        return nextAction.equals(NextAction.VERIFY_USER_DEVICE.action) || nextAction.equals(
                NextAction.INFORM_USER_FOR_DEVICE_VERIFICATION.action);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isColdStart() {
        return isColdStart;
    }

    public void setColdStart(boolean coldStart) {
        isColdStart = coldStart;
    }

    public String getNextAction() {
        return nextAction;
    }

    public void setNextAction(String nextAction) {
        this.nextAction = nextAction;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId;
    }

    /**
     * Each constant pairs with the exact string the response uses in NextAction.
     */
    public enum NextAction {
        NONE("None"),

        VERIFY_USER_DEVICE("VerifyUserDevice"),

        INFORM_USER_FOR_DEVICE_VERIFICATION("InformUserForDeviceVerification"),

        INFORM_USER_FOR_PASSWORD_CHANGE("InformUserForPasswordChange");

        public String action;

        NextAction(String action) {
            this.action = action;
        }
    }
}
