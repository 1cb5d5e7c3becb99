// Stand-in for the Conviva app tracker's video-sensor event (conviva-android-tracker not served): a named event with the sensor's data.
package com.conviva.apptracker.event;

import java.util.HashMap;
import java.util.Map;

public class VideoSensorEvent extends AbstractSelfDescribing {
    private final String eventName;
    private final HashMap<String, Object> data;

    public VideoSensorEvent(String eventName, HashMap<String, Object> data) {
        this.eventName = eventName;
        this.data = data;
    }

    @Override
    public Map<String, Object> getDataPayload() {
        Map<String, Object> payload = new HashMap<>(data);
        payload.put("name", eventName);
        return payload;
    }

    @Override
    public String getSchema() {
        return "cv/vs/1-0-0";
    }
}
