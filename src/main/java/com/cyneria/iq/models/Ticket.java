/*
 * Serializable holder for a ticket string, its integer type and a CDN URI that already includes
 * the ticket, read by Gson from the Ticket, TicketType and cdn_uri_with_ticket keys. Only the
 * ticket has a setter, and it returns this so calls can be chained.
 */
package com.cyneria.iq.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Ticket implements Serializable {

    @SerializedName(value = "Ticket")
    private String ticket;

    @SerializedName(value = "TicketType")
    private int ticketType;

    @SerializedName(value = "cdn_uri_with_ticket")
    private String cdnUriWithTicket;

    public String getTicket() {
        return ticket;
    }

    public Ticket setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public int getTicketType() {
        return ticketType;
    }

    public String getCdnUriWithTicket() {
        return cdnUriWithTicket;
    }
}
