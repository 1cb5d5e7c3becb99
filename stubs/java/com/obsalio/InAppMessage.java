// Stand-in for the obsalio push SDK (not a public artifact): an in-app message push kept until it can be presented.
package com.obsalio;

import com.google.gson.JsonObject;

public final class InAppMessage {
    private final JsonObject messageAction;
    private final String pushId;
    private final int pushInstanceId;
    private final JsonObject pushAction;
    private final long expirationTime;

    public InAppMessage(JsonObject messageAction, String pushId, int pushInstanceId, JsonObject pushAction, long expirationTime) {
        this.messageAction = messageAction;
        this.pushId = pushId;
        this.pushInstanceId = pushInstanceId;
        this.pushAction = pushAction;
        this.expirationTime = expirationTime;
    }

    /** The message's own action, else the push's. */
    public JsonObject getAction() {
        return messageAction != null ? messageAction : pushAction;
    }
}
