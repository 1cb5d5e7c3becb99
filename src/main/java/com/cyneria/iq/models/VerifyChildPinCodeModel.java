package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import unnamed.NameAlias;

public class VerifyChildPinCodeModel extends BaseResponse {

    /**
     * The result sits under "VerifyChildPinCodeResponseItem". The getter returns null until it is
     * set.
     */
    @NameAlias("VerifyChildPinCodeResponseItem")
    private VerifyChildPinCodeObject verifyChildPinCode;

    public VerifyChildPinCodeObject getVerifyChildPinCode() {
        return verifyChildPinCode;
    }

    public void setVerifyChildPinCode(VerifyChildPinCodeObject verifyChildPinCode) {
        this.verifyChildPinCode = verifyChildPinCode;
    }
}
