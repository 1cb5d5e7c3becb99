/*
 * Holds one main screen button's text, bitmap, order, size and category for use in code; nothing
 * here sorts or validates these values.
 */
package com.cyneria.iq.models;

import android.graphics.Bitmap;

/**
 * Local button holder with no SerializedName keys. Fields use capitalised names, and each setter
 * assigns directly.
 */
public class MainScreenButtonModel {

    private String ButtonText;

    /**
     * Keeps a direct reference to the Bitmap passed to setImage.
     */
    private Bitmap Image;

    /**
     * Primitive ints, so an unset order, size or category id reads as 0.
     */
    private int ButtonOrderId;

    private int ButtonSize;

    private int ButtonCategoryId;

    public MainScreenButtonModel() {
    }

    public int getButtonCategoryId() {
        return ButtonCategoryId;
    }

    /**
     * The parameter starts in lower case, so the unqualified assignment targets the capitalised
     * field.
     */
    public void setButtonCategoryId(int buttonCategoryId) {
        ButtonCategoryId = buttonCategoryId;
    }

    public int getButtonOrderId() {
        return ButtonOrderId;
    }

    public void setButtonOrderId(int buttonOrderId) {
        ButtonOrderId = buttonOrderId;
    }

    public int getButtonSize() {
        return ButtonSize;
    }

    public void setButtonSize(int buttonSize) {
        ButtonSize = buttonSize;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String buttonText) {
        ButtonText = buttonText;
    }

    public Bitmap getImage() {
        return Image;
    }

    public void setImage(Bitmap image) {
        Image = image;
    }
}
