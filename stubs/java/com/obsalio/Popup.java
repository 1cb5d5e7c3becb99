// Stand-in for the obsalio push SDK (not a public artifact): a popup push waiting to be presented, with its action and expiry.
package com.obsalio;

import com.google.gson.JsonObject;

public final class Popup {
    private final String pushId;
    private final int pushInstanceId;
    private final JsonObject action;
    private final long expirationTime;
    private final boolean popupOnHome;

    public Popup(String pushId, int pushInstanceId, JsonObject action, long expirationTime, boolean popupOnHome) {
        this.pushId = pushId;
        this.pushInstanceId = pushInstanceId;
        this.action = action;
        this.expirationTime = expirationTime;
        this.popupOnHome = popupOnHome;
    }

    public JsonObject getAction() {
        return action;
    }

    public boolean canPopupOnHome() {
        return popupOnHome;
    }

    boolean isExpired(long now) {
        return expirationTime > 0 && expirationTime < now;
    }
}
