// Stand-in for the obsalio push SDK (not a public artifact): an SDK log event (a failure the SDK reports), with its topic and message.
package com.obsalio;

public final class ObsalioLogEvent extends ObsalioEvent {
    private final String topic;
    private final String message;

    public ObsalioLogEvent(String topic, String message) {
        this.topic = topic;
        this.message = message;
    }

    @Override
    public String eventCode() {
        return "log";
    }
}
