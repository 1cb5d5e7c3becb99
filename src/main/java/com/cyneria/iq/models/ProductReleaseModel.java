package com.cyneria.iq.models;

import unnamed.NameAlias;

/**
 * Button description keyed by capitalised names. The "Id" value is exposed through getReleaseId
 * and setReleaseId, not through a buttonId accessor.
 */
public class ProductReleaseModel {

    @NameAlias("ButtonType")
    private String buttonType;

    @NameAlias("Text")
    private String buttonText;

    @NameAlias("Id")
    private String buttonId;

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonType() {
        return buttonType;
    }

    public String getReleaseId() {
        return buttonId;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public void setReleaseId(String buttonId) {
        this.buttonId = buttonId;
    }
}
