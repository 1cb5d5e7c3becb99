package com.cyneria.iq.models;

import unnamed.NameAlias;

/**
 * Channel blackout details. The fields are public and also have getters and setters. The
 * capitalised field names map to camelCase JSON keys. sendSms and smsTimeOut default to false and
 * 0 when unset.
 */
public class ChannelBlackOutDataObject {
    @NameAlias("gsmNumber")
    public String GsmNumber;
    @NameAlias("accountNumber")
    public String AccountNumber;
    @NameAlias("resolution")
    public String Resolution;
    @NameAlias("blackoutMessage")
    public String BlackoutMessage;
    @NameAlias("sendSms")
    public boolean SendSms;
    @NameAlias("smsTimeOut")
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
