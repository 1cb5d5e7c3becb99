// Stand-in for the obsalio push SDK (not a public artifact): the push-received event.
package com.obsalio;

public final class EventPushReceive extends ObsalioEvent {
    private final String pushId;

    public EventPushReceive(String pushId) {
        this.pushId = pushId;
    }

    @Override
    public String eventCode() {
        return "push_receive";
    }
}
