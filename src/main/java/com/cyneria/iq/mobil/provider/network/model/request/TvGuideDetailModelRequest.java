/*
 * Request body that identifies one broadcast by ChannelId and EpgBroadcastId, both strings.
 */
package com.cyneria.iq.mobil.provider.network.model.request;

import com.google.gson.annotations.SerializedName;

public class TvGuideDetailModelRequest {

    @SerializedName("ChannelId")
    private String channelId;

    @SerializedName("EpgBroadcastId")
    private String epgBroadcastId;

    /**
     * The channel id comes first and the broadcast id second. Since both are strings, reversing
     * them still compiles but sends each value under the other key.
     */
    public TvGuideDetailModelRequest(String channelId, String epgBroadcastId) {
        this.channelId = channelId;
        this.epgBroadcastId = epgBroadcastId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getEpgBroadcastId() {
        return epgBroadcastId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setEpgBroadcastId(String epgBroadcastId) {
        this.epgBroadcastId = epgBroadcastId;
    }

}
