// Stand-in for the Conviva app tracker's state manager (conviva-android-tracker not served): runs the registered state machines over each event and collects their entities and payload values.
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.tracker.InspectableEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StateManager {
    private final Map<String, StateMachine> machines = new LinkedHashMap<>();
    public final TrackerState trackerState = new TrackerState();

    public synchronized void addOrReplaceStateMachine(StateMachine stateMachine, String identifier) {
        machines.put(identifier, stateMachine);
        trackerState.put(identifier, null);
    }

    public synchronized boolean removeStateMachine(String identifier) {
        trackerState.put(identifier, null);
        return machines.remove(identifier) != null;
    }

    public synchronized TrackerStateSnapshot trackerStateForProcessedEvent(Event event) {
        for (Map.Entry<String, StateMachine> entry : machines.entrySet()) {
            State current = trackerState.getState(entry.getKey());
            trackerState.put(entry.getKey(), entry.getValue().transition(event, current));
        }
        return trackerState.snapshot();
    }

    public synchronized List<SelfDescribingJson> entitiesForProcessedEvent(InspectableEvent event) {
        List<SelfDescribingJson> result = new ArrayList<>();
        TrackerStateSnapshot snapshot = event instanceof TrackerEvent ? ((TrackerEvent) event).state : trackerState;
        for (Map.Entry<String, StateMachine> entry : machines.entrySet()) {
            List<SelfDescribingJson> entities = entry.getValue().entities(event, snapshot.getState(entry.getKey()));
            if (entities != null) result.addAll(entities);
        }
        return result;
    }

    public synchronized void addPayloadValuesToEvent(TrackerEvent event) {
        for (Map.Entry<String, StateMachine> entry : machines.entrySet()) {
            Map<String, Object> values = entry.getValue().payloadValues(event, event.state.getState(entry.getKey()));
            if (values == null) continue;
            for (Map.Entry<String, Object> value : values.entrySet()) {
                // Values the event set itself win.
                if (!event.payload.containsKey(value.getKey())) event.payload.put(value.getKey(), value.getValue());
            }
        }
    }
}
