// Stand-in for the Conviva app tracker's event in processing (conviva-android-tracker not served): id, times, name or schema, payload, contexts and the state snapshot of one tracked event.
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.event.AbstractPrimitive;
import com.conviva.apptracker.event.AbstractSelfDescribing;
import com.conviva.apptracker.event.DiagnosticInfo;
import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.tracker.InspectableEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TrackerEvent implements InspectableEvent {
    public final UUID eventId = UUID.randomUUID();
    public long timestamp = System.currentTimeMillis();
    public Long trueTimestamp;
    public String eventName;
    public String schema;
    public final Map<String, Object> payload;
    public final boolean isPrimitive;
    /** The tracker's own diagnostics, which carry no session, geolocation or GDPR context. */
    public final boolean isService;
    public final List<SelfDescribingJson> contexts = new ArrayList<>();
    public final TrackerStateSnapshot state;

    public TrackerEvent(Event event, TrackerStateSnapshot state) {
        this.state = state;
        this.trueTimestamp = event.trueTimestamp;
        this.payload = new HashMap<>(event.getDataPayload());
        this.isPrimitive = event instanceof AbstractPrimitive;
        this.isService = event instanceof DiagnosticInfo;
        if (event instanceof AbstractPrimitive) {
            eventName = ((AbstractPrimitive) event).getName();
        } else if (event instanceof AbstractSelfDescribing) {
            schema = ((AbstractSelfDescribing) event).getSchema();
        }
    }

    @Override
    public String getSchema() {
        return schema;
    }

    @Override
    public String getName() {
        return eventName;
    }

    @Override
    public Map<String, Object> getPayload() {
        return payload;
    }
}
