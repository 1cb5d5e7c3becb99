/*
 * Wraps one string read from the JSON key Url.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class OimUrl {
    @SerializedName("Url")
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
