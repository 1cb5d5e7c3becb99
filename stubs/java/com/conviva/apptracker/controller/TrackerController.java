// Stand-in for the Conviva app tracker's public tracker handle (conviva-android-tracker not served): names the tracker a caller got back.
package com.conviva.apptracker.controller;

public class TrackerController {
    private final String namespace;

    public TrackerController(String namespace) {
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }
}
