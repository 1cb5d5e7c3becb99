/*
 * Gson model for channel blackout details: GSM and account numbers, resolution, a message, and SMS
 * sending with its timeout. Its fields are public and capitalized, with camelCase JSON keys, so
 * they can be read directly as well as through the getters.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class ChannelBlackOutDataObject {
    @SerializedName("gsmNumber")
    public String GsmNumber;
    @SerializedName("accountNumber")
    public String AccountNumber;
    @SerializedName("resolution")
    public String Resolution;
    @SerializedName("blackoutMessage")
    public String BlackoutMessage;
    /**
     * Primitive, so an absent "sendSms" key reads as false.
     */
    @SerializedName("sendSms")
    public boolean SendSms;
    /**
     * Primitive int that defaults to 0 when "smsTimeOut" is absent; the JSON value is stored as
     * sent.
     */
    @SerializedName("smsTimeOut")
    public int SmsTimeOut;

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getBlackoutMessage() {
        return BlackoutMessage;
    }

    public String getGsmNumber() {
        return GsmNumber;
    }

    public String getResolution() {
        return Resolution;
    }

    /**
     * Boolean accessor with a "get" prefix rather than "is", unlike the other models.
     */
    public boolean getSendSms() {
        return SendSms;
    }

    public int getSmsTimeOut() {
        return SmsTimeOut;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setBlackoutMessage(String blackoutMessage) {
        BlackoutMessage = blackoutMessage;
    }

    public void setGsmNumber(String gsmNumber) {
        GsmNumber = gsmNumber;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    public void setSendSms(boolean sendSms) {
        SendSms = sendSms;
    }

    public void setSmsTimeOut(int smsTimeOut) {
        SmsTimeOut = smsTimeOut;
    }
}
