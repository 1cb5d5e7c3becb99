package com.cyneria.iq.mobil.provider.view.channel.quick.model;

import com.cyneria.iq.mobil.provider.base.list.model.BaseItemModel;
import com.cyneria.iq.models.LiveChannelsObject;

/**
 * One channel of the quick channel list: its name is the item text, with the channel it stands
 * for and what is on now.
 */
public class ChannelItemModel extends BaseItemModel {

    public String channelId;

    public String programName;

    public String imageUrl;

    public String categoryName;

    public LiveChannelsObject liveChannel;
}
