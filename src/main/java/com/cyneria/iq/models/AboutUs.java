/*
 * Gson model for an about-us contact: name, surname, e-mail and a PhoneInfoAU object, each with a
 * plain getter and setter.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class AboutUs {
    @SerializedName("name")
    private String name;
    @SerializedName("surname")
    private String surname;
    @SerializedName("phoneInfo")
    private PhoneInfoAU phoneInfo;
    /**
     * The JSON key is "email" while the field and accessors use "mail", so renaming the field
     * keeps the mapping.
     */
    @SerializedName("email")
    private String mail;

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public PhoneInfoAU getPhoneInfo() {
        return phoneInfo;
    }

    public String getSurname() {
        return surname;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneInfo(PhoneInfoAU phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
