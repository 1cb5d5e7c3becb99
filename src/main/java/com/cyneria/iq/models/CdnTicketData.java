/*
 * Serializable Gson model for the ticket that grants access to a CDN stream: the ticket string,
 * its type as code and as text, an OctoAuthData object and a URL. It has only plain getters and
 * setters, none chained.
 */
package com.cyneria.iq.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Ticket data for a CDN stream. url comes from "cdn_uri_with_ticket" and prironoAuthData from
 * "prirono_ticket".
 */
public class CdnTicketData implements Serializable {
	@SerializedName("ticket")
	private String ticket;
	/**
	 * Text form of the type, kept beside the ticket_type code; both are strings.
	 */
	@SerializedName("ticket_type_str")
	private String ticket_type_str;
	@SerializedName("ticket_type")
	private String ticket_type;
	@SerializedName("prirono_ticket")
	private OctoAuthData prironoAuthData;
	@SerializedName("cdn_uri_with_ticket")
	private String url;

	public OctoAuthData getPrironoAuthData() {
		return prironoAuthData;
	}

	public String getTicket() {
		return ticket;
	}

	public String getTicket_type() {
		return ticket_type;
	}

	public String getTicket_type_str() {
		return ticket_type_str;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Setter names follow the field, not the "prirono_ticket" JSON key, which the annotation alone
	 * ties together.
	 */
	public void setPrironoAuthData(OctoAuthData prironoAuthData) {
		this.prironoAuthData = prironoAuthData;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public void setTicket_type(String ticket_type) {
		this.ticket_type = ticket_type;
	}

	public void setTicket_type_str(String ticket_type_str) {
		this.ticket_type_str = ticket_type_str;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
