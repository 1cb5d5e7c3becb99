/*
 * Response holding the top-level menu entries from the MenuItems key. Each entry may nest further
 * entries, and the list stays null when the key is missing.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MenuCategoriesData extends BaseResponse {

    @SerializedName("MenuItems") private List<MenuCategoriesModel> menuItems;

    public MenuCategoriesData() {
    }

    public List<MenuCategoriesModel> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuCategoriesModel> menuItems) {
        this.menuItems = menuItems;
    }
}
