// Stand-in for the Conviva app tracker's platforms (conviva-android-tracker not served): each with the short value sent as "p".
package com.conviva.apptracker.tracker;

public enum DevicePlatform {
    Web("web"), Mobile("mob"), Desktop("pc"), ServerSideApp("srv"), General("app"), ConnectedTV("tv"),
    GameConsole("cnsl"), InternetOfThings("iot");

    private final String value;

    DevicePlatform(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
