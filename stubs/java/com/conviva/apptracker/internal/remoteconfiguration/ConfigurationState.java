// Stand-in for the Conviva app tracker's configuration sources (conviva-android-tracker not served).
package com.conviva.apptracker.internal.remoteconfiguration;

public enum ConfigurationState {
    DEFAULT, CACHED, FETCHED, INVALID
}
