// Stand-in for the obsalio push SDK (not a public artifact): the push-dismissed event.
package com.obsalio;

public final class EventPushDismiss extends ObsalioEvent {
    private final String pushId;

    public EventPushDismiss(String pushId) {
        this.pushId = pushId;
    }

    @Override
    public String eventCode() {
        return "push_dismiss";
    }
}
