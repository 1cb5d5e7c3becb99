/*
 * Extends BaseResponse with the list of live TV channels read from the LiveTvChannels key.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveChannelsModel extends BaseResponse {
    @SerializedName("LiveTvChannels")
    public List<LiveChannelsObject> channelList;

    /**
     * Returns the list as Gson filled it, which is null if the key was missing.
     */
    public List<LiveChannelsObject> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<LiveChannelsObject> channelList) {
        this.channelList = channelList;
    }
}
