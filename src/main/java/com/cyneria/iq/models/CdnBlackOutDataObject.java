package com.cyneria.iq.models;

import java.io.Serializable;

import unnamed.NameAlias;

/**
 * Blackout state in a ContentCdnModel, filled by CdnLiveSportResponseData.toContentCdnModel. All
 * flags are primitive, so an unset flag stays false.
 */
public class CdnBlackOutDataObject implements Serializable {
    @NameAlias("has_blackout")
    private boolean hasBlackout;
    @NameAlias("message")
    private String message;
    @NameAlias("cancel_blackout")
    private boolean cancelBlackout;
    @NameAlias("verification_required")
    private boolean verificationRequired;

    public String getMessage() {
        return message;
    }

    public boolean isCancelBlackout() {
        return cancelBlackout;
    }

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
