/*
 * Decodes a menu reply, turning its MenuItems array into a list of top-level MenuListItem nodes.
 * Each node carries its own submenus and modules, in addition to the shared BaseResponse fields.
 */
package com.cyneria.iq.mobil.provider.network.model.response.category;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MenuNewResponse extends BaseResponse {

    @SerializedName("MenuItems")
    private List<MenuListItem> menuItems;

    public List<MenuListItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuListItem> menuItems) {
        this.menuItems = menuItems;
    }

}
