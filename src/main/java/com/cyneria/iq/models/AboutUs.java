package com.cyneria.iq.models;

import unnamed.NameAlias;

/**
 * Contact details under "aboutUs". The mail field is read from the JSON key "email".
 */
public class AboutUs {
    @NameAlias("name")
    private String name;
    @NameAlias("surname")
    private String surname;
    @NameAlias("phoneInfo")
    private PhoneInfoAU phoneInfo;
    @NameAlias("email")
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
