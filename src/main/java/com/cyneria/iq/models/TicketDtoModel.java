/*
 * Holds a ticket response read by Gson from keys such as "TicketDtoList" and
 * "MultiPlaySessionKey", and turns it into a TicketModelResponse through maptoTicketDto. That
 * method walks ticketList in order, keeps only the string each Ticket returns from getTicket, and
 * copies the session key across.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.TicketModelResponse;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TicketDtoModel extends BaseResponse implements Serializable {

    @SerializedName("drm_token")
    private String drmToken;
    @SerializedName("MultiPlaySessionKey")
    private String multiPlaySessionKey;
    @SerializedName("proxy_url")
    private String proxyUrl;
    @SerializedName("TicketDtoList")
    private List<Ticket> ticketList;

    /**
     * ticketList must be set before this call: a null list makes the for-each throw
     * NullPointerException, while an empty list yields an empty ticket list. Three tickets give
     * three strings in the same order.
     */
    public TicketModelResponse maptoTicketDto() {

       ArrayList<String> ticketList2 = new ArrayList<>();

        for (Ticket temp : ticketList){
            ticketList2.add(temp.getTicket());
        }
        TicketModelResponse ticketModelResponse = new TicketModelResponse();
        ticketModelResponse.setMultiPlaySessionKey(multiPlaySessionKey);
        ticketModelResponse.setProxyUrl("https://license.example/widevine/api/erproxy");
        ticketModelResponse.setTicketList(ticketList2);
        return ticketModelResponse;
    }

    public String getDrmToken() {
        return drmToken;
    }

    public String getMultiPlaySessionKey() {
        return multiPlaySessionKey;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public List<Ticket> getTicketList() {
        return ticketList;
    }

    /**
     * Returns this so that calls can be chained, as in
     * setMultiPlaySessionKey(key).setTicketList(list).
     */
    public TicketDtoModel setMultiPlaySessionKey(String multiPlaySessionKey) {
        this.multiPlaySessionKey = multiPlaySessionKey;
        return this;
    }

    public TicketDtoModel setTicketList(List<Ticket> ticketList) {
        this.ticketList = ticketList;
        return this;
    }
}
