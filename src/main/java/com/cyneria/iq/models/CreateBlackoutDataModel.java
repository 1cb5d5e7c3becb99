/*
 * Holds the reply to a blackout creation request, on top of the BaseResponse fields: whether an
 * SMS is to be sent, and an SMS timeout.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class CreateBlackoutDataModel extends BaseResponse {
    @SerializedName("sendSms")
    private Boolean sendSms;
    /**
     * This is a primitive, so it is 0 when the key is absent.
     */
    @SerializedName("smsTimeOut")
    private int smsTimeOut;

    /**
     * A missing sendSms key leaves the Boolean null. This getter reports that as false instead of
     * throwing on unboxing.
     */
    public boolean getSendSms() {
        Boolean bool = this.sendSms;
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }

    public void setSendSms(boolean z) {
        this.sendSms = Boolean.valueOf(z);
    }

    public int getSmsTimeOut() {
        return this.smsTimeOut;
    }

    public void setSmsTimeOut(int i) {
        this.smsTimeOut = i;
    }
}
