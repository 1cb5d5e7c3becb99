/*
 * Request body made of seven strings: a content item, its stream delivery (CDN URI, stream format,
 * CDN provider), a session key and event data. All seven are supplied through the constructor, and
 * the setters replace single fields afterwards. Gson writes each field under its annotated key.
 */
package com.cyneria.iq.mobil.provider.network.model.request;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class TicketModelRequest extends BaseRequest {

    @SerializedName("CmsContentId")
    private String cmsContentId;

    @SerializedName("UsageSpecId")
    private String usageSpecId;

    @SerializedName("CdnUri")
    private String cdnUri;

    @SerializedName("StreamFormat")
    private String streamFormat;

    @SerializedName("CdnProvider")
    private String cdnProvider;

    @SerializedName("SessionKey")
    private String sessionKey;

    /**
     * Uses the snake_case key "event_data", while BlackOutRequest sends its event data as
     * "eventData". The two keys are independent, so a change to one does not carry over to the
     * other.
     */
    @SerializedName("event_data")
    private String eventData;

    /**
     * Every parameter is a String, so the compiler cannot catch a swapped pair. The order is
     * content id, usage spec id, CDN URI, stream format, CDN provider, session key, event data.
     */
    public TicketModelRequest(String cmsContentId, String usageSpecId, String cdnUri, String streamFormat, String cdnProvider, String sessionKey, String eventData) {
        this.cmsContentId = cmsContentId;
        this.usageSpecId = usageSpecId;
        this.cdnUri = cdnUri;
        this.streamFormat = streamFormat;
        this.cdnProvider = cdnProvider;
        this.sessionKey = sessionKey;
        this.eventData = eventData;
    }

    public String getCdnProvider() {
        return cdnProvider;
    }

    public String getCdnUri() {
        return cdnUri;
    }

    public String getCmsContentId() {
        return cmsContentId;
    }

    public String getEventData() {
        return eventData;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getStreamFormat() {
        return streamFormat;
    }

    public String getUsageSpecId() {
        return usageSpecId;
    }

    public void setCdnProvider(String cdnProvider) {
        this.cdnProvider = cdnProvider;
    }

    public void setCdnUri(String cdnUri) {
        this.cdnUri = cdnUri;
    }

    public void setCmsContentId(String cmsContentId) {
        this.cmsContentId = cmsContentId;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setStreamFormat(String streamFormat) {
        this.streamFormat = streamFormat;
    }

    public void setUsageSpecId(String usageSpecId) {
        this.usageSpecId = usageSpecId;
    }

}
