// Stand-in for the Conviva app tracker's generic self-describing event (conviva-android-tracker not served): schema and data taken from a SelfDescribingJson.
package com.conviva.apptracker.event;

import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.HashMap;
import java.util.Map;

public class SelfDescribing extends AbstractSelfDescribing {
    private final String schema;
    private final Map<String, Object> payload;

    @SuppressWarnings("unchecked")
    public SelfDescribing(SelfDescribingJson eventData) {
        Map<String, Object> map = eventData.getMap();
        this.schema = (String) map.get("sc");
        Object data = map.get("dt");
        this.payload = data instanceof Map ? (Map<String, Object>) data : new HashMap<>();
    }

    @Override
    public Map<String, Object> getDataPayload() {
        return payload;
    }

    @Override
    public String getSchema() {
        return schema;
    }
}
