// Stand-in for the Conviva app tracker's read-only event view (conviva-android-tracker not served): what global contexts and state machines may read of an event being tracked.
package com.conviva.apptracker.tracker;

import java.util.Map;

public interface InspectableEvent {
    String getSchema();

    String getName();

    Map<String, Object> getPayload();
}
