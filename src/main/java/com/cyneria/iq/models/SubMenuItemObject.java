/*
 * Describes one menu entry, which can hold a nested list of further entries of the same type, so
 * the data forms a tree. Gson fills the annotated fields from JSON keys. parentName, intent,
 * intentType, externalProductName, isSelectedItem and catId have no annotation and are changed
 * through their setters or, in the case of catId, directly because it is public. Boxed Boolean
 * fields and lists stay null when their keys are missing, so callers must check for null before
 * unboxing or iterating.
 */
package com.cyneria.iq.models;

import android.content.Intent;

import java.util.List;

import unnamed.IntentType;
import com.google.gson.annotations.SerializedName;

public class SubMenuItemObject {

    /**
     * The field is named Id with a capital letter while its JSON key is id. setId assigns to it by
     * that bare name.
     */
    @SerializedName(value = "id")
    private String Id;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "iconUrl")
    private String iconUrl;

    @SerializedName(value = "imageUrl")
    private String imageUrl;

    /**
     * Holds child entries of this same type, so nesting can go to any depth. The value is null,
     * not an empty list, when the key is absent.
     */
    @SerializedName(value = "subMenu")
    private List<SubMenuItemObject> subMenu;

    /**
     * isFeatured and visilabsPrefix are boxed Booleans that stay null when absent, and their
     * getters return them unchanged.
     */
    @SerializedName(value = "isFeatured")
    private Boolean isFeatured;

    @SerializedName(value = "visilabsPrefix")
    private Boolean visilabsPrefix;

    @SerializedName(value = "visilabsCg")
    private String visilabsCg;

    /**
     * parentId is read from JSON, while parentName beside it has no JSON annotation.
     */
    @SerializedName(value = "parentId")
    private String parentId;

    private String parentName;

    private Intent intent;

    private IntentType intentType;

    private String externalProductName;

    /**
     * Starts false, and only setSelectedItem changes it.
     */
    private boolean isSelectedItem = false;

    /**
     * This field is public and is also reachable through getcatId and setcatId, which use a
     * lowercase c.
     */
    public String catId;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getExternalProductName() {
        return externalProductName;
    }

    public void setExternalProductName(String externalProductName) {
        this.externalProductName = externalProductName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return Id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Intent getIntent() {
        return intent;
    }

    public IntentType getIntentType() {
        return intentType;
    }

    /**
     * May return null. Unboxing the result into a boolean without a check throws
     * NullPointerException.
     */
    public Boolean getIsFeatured() {
        return isFeatured;
    }

    public String getMessage() {
        return message;
    }

    public String getParentId() {
        return parentId;
    }

    public List<SubMenuItemObject> getSubMenu() {
        return subMenu;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVisilabsCg() {
        return visilabsCg;
    }

    public Boolean getVisilabsPrefix() {
        return visilabsPrefix;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setIntentType(IntentType intentType) {
        this.intentType = intentType;
    }

    public void setIsFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSubMenu(List<SubMenuItemObject> subMenu) {
        this.subMenu = subMenu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisilabsCg(String visilabsCg) {
        this.visilabsCg = visilabsCg;
    }

    public void setVisilabsPrefix(Boolean visilabsPrefix) {
        this.visilabsPrefix = visilabsPrefix;
    }

    public boolean isSelectedItem() {
        return isSelectedItem;
    }

    public void setSelectedItem(boolean selectedItem) {
        isSelectedItem = selectedItem;
    }

    public String getcatId() {
        return catId;
    }

    public void setcatId(String catId) {
        this.catId = catId;
    }
}
