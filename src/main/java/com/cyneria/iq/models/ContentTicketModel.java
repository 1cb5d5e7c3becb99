/*
 * Maps the ticket response for a content request. It holds a DRM token, a proxy URL, a multi-play
 * session key, the channel content id, the usage spec id and a list of CDN tickets. Gson fills the
 * private fields from the annotated keys, and each accessor just reads or replaces one field.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization of this object succeeds only if CdnTicketData and the BaseResponse fields are
 * serializable too.
 */
public class ContentTicketModel extends BaseResponse implements Serializable {
    @SerializedName("drm_token")
    private String drmToken;
    @SerializedName("multi_play_session_key")
    private String multi_play_session_key;
    @SerializedName("proxy_url")
    private String proxy_url;
    @SerializedName("ticket_list")
    private List<CdnTicketData> cdnTicketList;
    @SerializedName("channel_content_id")
    private String channelContentId;
    @SerializedName("usage_spec_id")
    private String usageSpecId;

    /**
     * The list is null when ticket_list is missing, and empty when the server sends an empty
     * array.
     */
    public List<CdnTicketData> getCdnTicketList() {
        return this.cdnTicketList;
    }

    public void setCdnTicketList(List<CdnTicketData> list) {
        this.cdnTicketList = list;
    }

    public String getDrmToken() {
        return this.drmToken;
    }

    public void setDrmToken(String str) {
        this.drmToken = str;
    }

    public String getProxy_url() {
        return this.proxy_url;
    }

    public void setProxy_url(String str) {
        this.proxy_url = str;
    }

    public String getUsageSpecId() {
        return this.usageSpecId;
    }

    public void setUsageSpecId(String str) {
        this.usageSpecId = str;
    }

    public String getChannelContentId() {
        return this.channelContentId;
    }

    public void setChannelContentId(String str) {
        this.channelContentId = str;
    }

    public String getMulti_play_session_key() {
        return this.multi_play_session_key;
    }

    public void setMulti_play_session_key(String str) {
        this.multi_play_session_key = str;
    }
}
