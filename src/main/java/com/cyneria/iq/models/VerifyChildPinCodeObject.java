package com.cyneria.iq.models;

import unnamed.NameAlias;

public class VerifyChildPinCodeObject {

    /**
     * Primitive boolean, so it reads false until it is set.
     */
    @NameAlias("IsValid")
    private boolean isValid;

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
