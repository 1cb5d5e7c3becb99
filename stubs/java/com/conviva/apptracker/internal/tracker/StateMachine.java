// Stand-in for the Conviva app tracker's state machine (conviva-android-tracker not served): moves its state on each tracked event and adds entities and payload values from it.
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.tracker.InspectableEvent;

import java.util.List;
import java.util.Map;

public interface StateMachine {
    /** The state after the event; the current one when the event does not concern this machine. */
    State transition(Event event, State current);

    /** Entities for the event from the machine's state, or null. */
    List<SelfDescribingJson> entities(InspectableEvent event, State state);

    /** Values to add to the event's payload, or null. */
    Map<String, Object> payloadValues(InspectableEvent event, State state);
}
