// Stand-in for the Conviva app tracker's launch timestamp holder (conviva-android-tracker not served): the time the tracker's classes were first loaded in this process.
package com.conviva.apptracker.internal.tracker;

public final class LaunchProvider {
    public static long APP_LAUNCH_TIMESTAMP = System.currentTimeMillis();

    private LaunchProvider() {
    }
}
