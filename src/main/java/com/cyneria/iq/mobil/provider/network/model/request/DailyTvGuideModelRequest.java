/*
 * Request body with two string fields, ChannelNo and Day, filled through the implicit no-argument
 * constructor and the setters; both remain null until their setters run.
 */
package com.cyneria.iq.mobil.provider.network.model.request;

import com.google.gson.annotations.SerializedName;

public class DailyTvGuideModelRequest {

    @SerializedName("ChannelNo")
    private String channelNo;

    @SerializedName("Day")
    private String day;

    public String getChannelNo() {
        return channelNo;
    }

    public String getDay() {
        return day;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setDay(String day) {
        this.day = day;
    }

}
