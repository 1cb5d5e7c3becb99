// Stand-in for the Conviva app tracker's HTTP methods (conviva-android-tracker not served).
package com.conviva.apptracker.network;

public enum HttpMethod {
    GET, POST
}
