// Stand-in for the Conviva app tracker's collector protocols (conviva-android-tracker not served).
package com.conviva.apptracker.network;

public enum Protocol {
    HTTP, HTTPS
}
