/*
 * Request body with five string fields that Gson writes under the names in their SerializedName
 * annotations. Instances come from create() and are filled by chained setters, each of which
 * stores its value and returns the same object. For example,
 * BlackOutRequest.create().setChannelId(id).setPlaySessionId(session) builds a request in one
 * expression.
 */
package com.cyneria.iq.mobil.provider.network.model.request;

import com.cyneria.iq.mobil.provider.network.model.request.base.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class BlackOutRequest extends BaseRequest {

    @SerializedName("ChannelId")
    private String channelId;

    /**
     * Written under the lower-camel key "eventData" while the other fields use capitalised keys,
     * so editing this annotation changes the JSON that is sent.
     */
    @SerializedName("eventData")
    private String eventData;

    @SerializedName("PlaySessionId")
    private String playSessionId;

    @SerializedName("UsageSpecId")
    private String usageSpecId;

    @SerializedName("VerificationCode")
    private String verificationCode;

    /**
     * Static factory equivalent to the no-argument constructor, giving the starting object for the
     * setter chain.
     */
    public static BlackOutRequest create() {
        return new BlackOutRequest();
    }

    public String getChannelId() {
        return channelId;
    }

    public String getEventData() {
        return eventData;
    }

    public String getPlaySessionId() {
        return playSessionId;
    }

    public String getUsageSpecId() {
        return usageSpecId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public BlackOutRequest setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public BlackOutRequest setEventData(String eventData) {
        this.eventData = eventData;
        return this;
    }

    public BlackOutRequest setPlaySessionId(String playSessionId) {
        this.playSessionId = playSessionId;
        return this;
    }

    public BlackOutRequest setUsageSpecId(String usageSpecId) {
        this.usageSpecId = usageSpecId;
        return this;
    }

    public BlackOutRequest setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        return this;
    }

}
