// Stand-in for the obsalio push SDK (not a public artifact): the user the device's pushes and events belong to.
package com.obsalio;

public class ObsalioUser {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
