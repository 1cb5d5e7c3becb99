// Stand-in for the Conviva app tracker's logger delegate (conviva-android-tracker not served): takes the tracker's log lines.
package com.conviva.apptracker.tracker;

public interface LoggerDelegate {
    void log(LogLevel level, String tag, String msg);
}
