/*
 * Wraps the GetChildLockPinCode object found under the JSON key of the same name, on top of the
 * BaseResponse fields. The field is null when that key is absent.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class ChildLockPinCodeModel extends BaseResponse {
    @SerializedName("GetChildLockPinCode")
    private GetChildLockPinCode getChildLockPinCode;

    public GetChildLockPinCode getGetChildLockPinCode() {
        return this.getChildLockPinCode;
    }

    public void setGetChildLockPinCode(GetChildLockPinCode getChildLockPinCode) {
        this.getChildLockPinCode = getChildLockPinCode;
    }
}
