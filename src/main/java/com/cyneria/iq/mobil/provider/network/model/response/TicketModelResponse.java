/*
 * Holds a play session key and a list of ticket strings decoded from the reply, plus a proxy URL.
 * Each setter returns this, so calls can be chained, for example
 * setProxyUrl(u).setTicketList(list).
 */
package com.cyneria.iq.mobil.provider.network.model.response;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TicketModelResponse extends BaseResponse {

    @SerializedName("MultiPlaySessionKey")
    private String multiPlaySessionKey;

    @SerializedName("TicketDtoList")
    private List<String> ticketList;

    /**
     * Unlike the other two fields, this one has no SerializedName key, so Gson's field naming
     * decides its JSON name. Callers can also set it through setProxyUrl.
     */
    private String proxyUrl;

    public String getMultiPlaySessionKey() {
        return multiPlaySessionKey;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public List<String> getTicketList() {
        return ticketList;
    }

    public TicketModelResponse setMultiPlaySessionKey(String multiPlaySessionKey) {
        this.multiPlaySessionKey = multiPlaySessionKey;
        return this;
    }

    public TicketModelResponse setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
        return this;
    }

    public TicketModelResponse setTicketList(List<String> ticketList) {
        this.ticketList = ticketList;
        return this;
    }
}
