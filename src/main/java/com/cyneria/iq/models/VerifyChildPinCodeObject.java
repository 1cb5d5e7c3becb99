/*
 * Holds the single "IsValid" flag of a PIN check; a missing key leaves it false, the same as a
 * failed check.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class VerifyChildPinCodeObject {

    @SerializedName("IsValid")
    private boolean isValid;

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
