// Stand-in for the Conviva app tracker's state snapshot (conviva-android-tracker not served): the machines' states as one event saw them.
package com.conviva.apptracker.internal.tracker;

public interface TrackerStateSnapshot {
    State getState(String stateIdentifier);
}
