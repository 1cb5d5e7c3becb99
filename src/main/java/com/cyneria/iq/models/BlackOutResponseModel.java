/*
 * Gson model for a blackout answer with PascalCase JSON keys. Its setters return this for
 * chaining, and CdnLiveSportResponseData.toContentCdnModel copies all four values into a
 * CdnBlackOutDataObject.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class BlackOutResponseModel extends BasicResponseModel {
    @SerializedName("IsBlackout")
    private Boolean isBlackOut;
    @SerializedName("Message")
    private String blackoutMessage;
    @SerializedName("IsCancelBlackout")
    private Boolean isCancelBlackout;
    @SerializedName("VerificationRequired")
    private boolean verificationRequired;

    public Boolean getBlackOut() {
        return isBlackOut;
    }

    public String getBlackoutMessage() {
        return blackoutMessage;
    }

    public Boolean getCancelBlackout() {
        return isCancelBlackout;
    }

    public boolean isVerificationRequired() {
        return verificationRequired;
    }

    public BlackOutResponseModel setBlackOut(Boolean blackOut) {
        isBlackOut = blackOut;
        return this;
    }

    public BlackOutResponseModel setBlackoutMessage(String blackoutMessage) {
        this.blackoutMessage = blackoutMessage;
        return this;
    }

    public BlackOutResponseModel setCancelBlackout(Boolean cancelBlackout) {
        isCancelBlackout = cancelBlackout;
        return this;
    }

    public BlackOutResponseModel setVerificationRequired(boolean verificationRequired) {
        this.verificationRequired = verificationRequired;
        return this;
    }
}
