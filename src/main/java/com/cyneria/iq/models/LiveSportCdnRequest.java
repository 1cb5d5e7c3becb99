/*
 * Request body naming a sport content item, a session key, a stream format and a usage spec, sent
 * under capitalised JSON keys on top of BaseRequest's fields. Instances are built with create()
 * followed by chained setters; each setter stores its value and returns the same object.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class LiveSportCdnRequest extends BaseRequest {

    @SerializedName("CmsContentId") private String cmsContentId;

    @SerializedName("SessionKey") private String sessionKey;

    @SerializedName("StreamFormat") private Integer streamFormat;

    @SerializedName("UsageSpecId") private String usageSpecId;

    public static LiveSportCdnRequest create() {
        return new LiveSportCdnRequest();
    }

    public String getCmsContentId() {
        return cmsContentId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public Integer getStreamFormat() {
        return streamFormat;
    }

    public String getUsageSpecId() {
        return usageSpecId;
    }

    public LiveSportCdnRequest setCmsContentId(String cmsContentId) {
        this.cmsContentId = cmsContentId;
        return this;
    }

    public LiveSportCdnRequest setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
        return this;
    }

    /**
     * Boxed Integer, so an unset format stays null, and Gson's default settings then leave the
     * StreamFormat key out of the JSON.
     */
    public LiveSportCdnRequest setStreamFormat(Integer streamFormat) {
        this.streamFormat = streamFormat;
        return this;
    }

    public LiveSportCdnRequest setUsageSpecId(String usageSpecId) {
        this.usageSpecId = usageSpecId;
        return this;
    }
}
