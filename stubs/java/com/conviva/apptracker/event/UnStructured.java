// Stand-in for the Conviva app tracker's custom event (conviva-android-tracker not served): a named raw event carrying a JSON string.
package com.conviva.apptracker.event;

import java.util.HashMap;
import java.util.Map;

public class UnStructured extends AbstractSelfDescribing {
    public final String eventName;
    public final String jsonPayload;

    public UnStructured(String eventName, String jsonPayload) {
        this.eventName = eventName;
        this.jsonPayload = jsonPayload;
    }

    @Override
    public Map<String, Object> getDataPayload() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("name", eventName);
        payload.put("data", jsonPayload);
        return payload;
    }

    @Override
    public String getSchema() {
        return "cv/re/1-0-1";
    }
}
