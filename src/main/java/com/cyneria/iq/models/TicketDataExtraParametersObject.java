package com.cyneria.iq.models;

/**
 * One extra name/value parameter that comes with a ticket.
 */
public class TicketDataExtraParametersObject {

    private String key;
    private String value;
}
