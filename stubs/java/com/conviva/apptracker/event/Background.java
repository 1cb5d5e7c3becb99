// Stand-in for the Conviva app tracker's app-background event (conviva-android-tracker not served); its "abg" schema is one the emitter sends at once.
package com.conviva.apptracker.event;

import java.util.HashMap;
import java.util.Map;

public class Background extends AbstractSelfDescribing {
    private int backgroundIndex;

    public Background backgroundIndex(int index) {
        this.backgroundIndex = index;
        return this;
    }

    @Override
    public Map<String, Object> getDataPayload() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("backgroundIndex", backgroundIndex);
        return payload;
    }

    @Override
    public String getSchema() {
        return "cv/abg/1-0-0";
    }
}
