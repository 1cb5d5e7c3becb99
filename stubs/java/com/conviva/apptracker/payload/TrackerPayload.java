// Stand-in for the Conviva app tracker's payload (conviva-android-tracker not served): keeps non-empty values; a map goes in as JSON, Base64 when asked.
package com.conviva.apptracker.payload;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TrackerPayload implements Payload {
    private final HashMap<String, Object> payload = new HashMap<>();

    @Override
    public void add(String key, String value) {
        if (value == null || value.isEmpty()) {
            payload.remove(key);
            return;
        }
        payload.put(key, value);
    }

    @Override
    public void add(String key, Object value) {
        if (value == null) {
            payload.remove(key);
            return;
        }
        payload.put(key, value);
    }

    @Override
    public void addMap(Map<String, Object> map) {
        if (map == null) return;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void addMap(Map<String, Object> map, boolean base64Encoded, String typeEncoded, String typeNotEncoded) {
        if (map == null) return;
        String json = new JSONObject(map).toString();
        if (base64Encoded) {
            add(typeEncoded, Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
        } else {
            add(typeNotEncoded, json);
        }
    }

    @Override
    public Map<String, Object> getMap() {
        return payload;
    }

    @Override
    public String toString() {
        return new JSONObject(payload).toString();
    }
}
