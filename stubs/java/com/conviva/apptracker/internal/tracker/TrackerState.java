// Stand-in for the Conviva app tracker's current states (conviva-android-tracker not served): each machine's state by its name.
package com.conviva.apptracker.internal.tracker;

import java.util.HashMap;
import java.util.Map;

public class TrackerState implements TrackerStateSnapshot {
    private final Map<String, State> states = new HashMap<>();

    @Override
    public synchronized State getState(String stateIdentifier) {
        return states.get(stateIdentifier);
    }

    synchronized void put(String stateIdentifier, State state) {
        if (state == null) states.remove(stateIdentifier);
        else states.put(stateIdentifier, state);
    }

    synchronized TrackerState snapshot() {
        TrackerState copy = new TrackerState();
        copy.states.putAll(states);
        return copy;
    }
}
