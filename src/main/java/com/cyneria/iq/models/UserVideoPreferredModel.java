/*
 * Carries a preferred subtitle type and voice type, either read by Gson from "subtitleType" and
 * "voiceType" or built in code through the two-argument constructor.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class UserVideoPreferredModel extends BaseResponse{
    @SerializedName("subtitleType")
    public String subtitleType;
    @SerializedName("voiceType")
    public String voiceType;

    /**
     * The class has no no-argument constructor, so when Gson builds one from JSON this body does
     * not run and only the JSON values are set.
     */
    public UserVideoPreferredModel(String subtitle, String voice)
    {
        this.subtitleType = subtitle;
        this.voiceType = voice;
    }

    public String getSubtitleType() {
        return subtitleType;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public void setSubtitleType(String subtitleType) {
        this.subtitleType = subtitleType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }
}
