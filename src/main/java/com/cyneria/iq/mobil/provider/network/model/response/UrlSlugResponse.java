/*
 * Decodes the result of resolving a URL slug: the slug string, a numeric type, and optional detail
 * objects for a channel, a sports match, a menu item, a module or a VOD product. Which detail
 * fields are filled depends on the reply. This class does not tie a type value to any detail
 * field, so callers should null-check the detail they read.
 */
package com.cyneria.iq.mobil.provider.network.model.response;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.ProductDetailModel;

import com.google.gson.annotations.SerializedName;

public class UrlSlugResponse extends BaseResponse {

    @SerializedName("channelDetail")
    private LiveChannelsObject channelDetail;

    @SerializedName("matchDetail")
    private LiveSportsItem matchDetail;

    /**
     * Only channelDetail and matchDetail have SerializedName keys, so these remaining fields take
     * their JSON names from Gson's field naming.
     */
    private MenuListItem menuItem;

    private ModuleListItem moduleItem;

    private String slug;

    /**
     * Defaults to 0 when the key is missing from the reply.
     */
    private int type;

    private ProductDetailModel vodDetail;

    public LiveChannelsObject getChannelDetail() {
        return channelDetail;
    }

    public LiveSportsItem getMatchDetail() {
        return matchDetail;
    }

    public MenuListItem getMenuItem() {
        return menuItem;
    }

    public ModuleListItem getModuleItem() {
        return moduleItem;
    }

    public String getSlug() {
        return slug;
    }

    public int getType() {
        return type;
    }

    public ProductDetailModel getVodDetail() {
        return vodDetail;
    }

    public void setChannelDetail(LiveChannelsObject channelDetail) {
        this.channelDetail = channelDetail;
    }

    public void setMatchDetail(LiveSportsItem matchDetail) {
        this.matchDetail = matchDetail;
    }

    public void setMenuItem(MenuListItem menuItem) {
        this.menuItem = menuItem;
    }

    public void setModuleItem(ModuleListItem moduleItem) {
        this.moduleItem = moduleItem;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVodDetail(ProductDetailModel vodDetail) {
        this.vodDetail = vodDetail;
    }
}
