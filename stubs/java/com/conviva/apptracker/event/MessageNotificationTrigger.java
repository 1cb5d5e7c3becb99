// Stand-in for the Conviva app tracker's notification triggers (conviva-android-tracker not served).
package com.conviva.apptracker.event;

public enum MessageNotificationTrigger {
    push, location, calendar, timeInterval, other
}
