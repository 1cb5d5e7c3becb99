// Stand-in for the Conviva app tracker's self-describing event base (conviva-android-tracker not served): an event sent under a schema.
package com.conviva.apptracker.event;

public abstract class AbstractSelfDescribing extends Event {
    public abstract String getSchema();
}
