// Stand-in for the Conviva app tracker's primitive event base (conviva-android-tracker not served): an event sent under a short name.
package com.conviva.apptracker.event;

public abstract class AbstractPrimitive extends Event {
    public abstract String getName();
}
