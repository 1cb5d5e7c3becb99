// Stand-in for the obsalio push SDK (not a public artifact): the push-opened event, with the button or card that opened it.
package com.obsalio;

public final class EventPushOpen extends ObsalioEvent {
    private final String pushId;
    private final int pushInstanceId;
    private final String actionId;
    private final int openType;
    private final String detail;

    public EventPushOpen(String pushId, int pushInstanceId, String actionId) {
        this(pushId, pushInstanceId, actionId, 0, null);
    }

    public EventPushOpen(String pushId, int pushInstanceId, String actionId, int openType, String detail) {
        this.pushId = pushId;
        this.pushInstanceId = pushInstanceId;
        this.actionId = actionId;
        this.openType = openType;
        this.detail = detail;
    }

    @Override
    public String eventCode() {
        return "push_open";
    }
}
