/*
 * Pairs a username with the cause of a failed login as two mutable strings, both null until set.
 */
package com.cyneria.iq.models;

public class ObsalioLoginFailObject {

    private String failCause;
    private String username;

    public String getFailCause() {
        return failCause;
    }

    public String getUsername() {
        return username;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
