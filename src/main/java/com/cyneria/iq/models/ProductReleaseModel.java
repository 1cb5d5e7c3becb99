/*
 * Holds a button description that Gson parses from the PascalCase keys ButtonType, Text and Id.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class ProductReleaseModel {

    @SerializedName("ButtonType")
    private String buttonType;

    @SerializedName("Text")
    private String buttonText;

    @SerializedName("Id")
    private String buttonId;

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonType() {
        return buttonType;
    }

    /**
     * The Id key is stored in buttonId but is read and written through the release-named
     * accessors, so getReleaseId returns the button's Id value.
     */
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
