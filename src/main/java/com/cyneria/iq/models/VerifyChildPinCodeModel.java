/*
 * Wraps the child PIN check result that Gson reads from the "VerifyChildPinCodeResponseItem" key.
 * getVerifyChildPinCode returns null when that key is missing, so check it before reading isValid.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class VerifyChildPinCodeModel extends BaseResponse {

    @SerializedName("VerifyChildPinCodeResponseItem")
    private VerifyChildPinCodeObject verifyChildPinCode;

    public VerifyChildPinCodeObject getVerifyChildPinCode() {
        return verifyChildPinCode;
    }

    public void setVerifyChildPinCode(VerifyChildPinCodeObject verifyChildPinCode) {
        this.verifyChildPinCode = verifyChildPinCode;
    }
}
