// Stand-in for the Conviva app tracker's app-foreground event (conviva-android-tracker not served).
package com.conviva.apptracker.event;

import java.util.HashMap;
import java.util.Map;

public class Foreground extends AbstractSelfDescribing {
    private int foregroundIndex;

    public Foreground foregroundIndex(int index) {
        this.foregroundIndex = index;
        return this;
    }

    @Override
    public Map<String, Object> getDataPayload() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("foregroundIndex", foregroundIndex);
        return payload;
    }

    @Override
    public String getSchema() {
        return "cv/afg/1-0-0";
    }
}
