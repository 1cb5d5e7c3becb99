// Stand-in for the Conviva app tracker's event base (conviva-android-tracker not served): the data payload, an optional true timestamp and the hooks the tracker calls around tracking.
package com.conviva.apptracker.event;

import com.conviva.apptracker.internal.tracker.Tracker;

import java.util.Map;

public abstract class Event {
    /** The time the event really happened, when it differs from the time it is tracked. */
    public Long trueTimestamp;

    public abstract Map<String, Object> getDataPayload();

    public void beginProcessing(Tracker tracker) {
    }

    public void endProcessing(Tracker tracker) {
    }
}
