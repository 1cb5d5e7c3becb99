// Stand-in for the Conviva app tracker's state marker (conviva-android-tracker not served): what a state machine keeps between events.
package com.conviva.apptracker.internal.tracker;

public interface State {
}
