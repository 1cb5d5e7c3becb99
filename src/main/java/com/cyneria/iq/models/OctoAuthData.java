/*
 * Carries two strings mapped to the JSON keys auth_hash and auth_info through Gson. The explicit
 * no-arg constructor only calls Object's constructor, so both fields start null.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class OctoAuthData {

    @SerializedName("auth_hash")
    private String auth_hash;

    @SerializedName("auth_info")
    private String auth_info;

    public OctoAuthData() {
        super();
    }

    /**GETTERS*/
    public String getAuth_hash() {
        return auth_hash;
    }
    public String getAuth_info() {
        return auth_info;
    }

    /** SETTERS */
    public void setAuth_hash(String auth_hash) {
        this.auth_hash = auth_hash;
    }
    public void setAuth_info(String auth_info) {
        this.auth_info = auth_info;
    }
}
