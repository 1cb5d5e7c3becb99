package com.cyneria.iq.models;

/**
 * Phone number of the about-us block, split into area code and number.
 */
public class PhoneInfoAU {

    private String areaNumber;
    private String phoneNumber;

    public String getAreaNumber() {
        return areaNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
