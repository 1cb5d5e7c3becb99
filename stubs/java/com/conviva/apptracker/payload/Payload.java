// Stand-in for the Conviva app tracker's payload type (conviva-android-tracker not served): the key/value body of an event.
package com.conviva.apptracker.payload;

import java.util.Map;

public interface Payload {
    void add(String key, String value);

    void add(String key, Object value);

    void addMap(Map<String, Object> map);

    void addMap(Map<String, Object> map, boolean base64Encoded, String typeEncoded, String typeNotEncoded);

    Map<String, Object> getMap();
}
