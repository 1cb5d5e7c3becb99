package com.cyneria.iq.models;

/**
 * A key and its value, as the server sends lists of settings (bitrates, record frequencies).
 */
public class KeyValueDataObject {

    private String key;
    private String value;
}
