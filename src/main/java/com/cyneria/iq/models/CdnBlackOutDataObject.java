/*
 * Serializable blackout state for a content item, with snake_case JSON keys. toContentCdnModel
 * fills it from BlackOutResponseModel and attaches it to a ContentCdnModel.
 */
package com.cyneria.iq.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CdnBlackOutDataObject implements Serializable {
    @SerializedName("has_blackout")
    private boolean hasBlackout;
    @SerializedName("message")
    private String message;
    /**
     * Primitive like hasBlackout; a null from the boxed source cannot be stored and fails during
     * unboxing in the caller.
     */
    @SerializedName("cancel_blackout")
    private boolean cancelBlackout;
    @SerializedName("verification_required")
    private boolean verificationRequired;

    /**
     * Null when the key is missing or the source message was null.
     */
    public String getMessage() {
        return message;
    }

    public boolean isCancelBlackout() {
        return cancelBlackout;
    }

    /**
     * Accessor named with an "is" prefix on a "has" field; callers use isHasBlackout().
     */
    public boolean isHasBlackout() {
        return hasBlackout;
    }

    public boolean isVerificationRequired() {
        return verificationRequired;
    }

    public void setCancelBlackout(boolean cancelBlackout) {
        this.cancelBlackout = cancelBlackout;
    }

    public void setHasBlackout(boolean hasBlackout) {
        this.hasBlackout = hasBlackout;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVerificationRequired(boolean verificationRequired) {
        this.verificationRequired = verificationRequired;
    }
}
