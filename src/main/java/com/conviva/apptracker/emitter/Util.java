package com.conviva.apptracker.emitter;

import com.conviva.apptracker.event.AbstractPrimitive;
import com.conviva.apptracker.event.AbstractSelfDescribing;
import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.internal.tracker.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the function for avoiding duplications in classes
 */
public class Util {

    /**
     * Constants
     */
    public final static int FLUSH_ONLY_WHEN_EXCEED_LIMIT = 0;
    public final static int FLUSH_ONCE = 1;
    public final static int FLUSH_ALL = 2;
    public static final boolean BATCHING_ENABLED_DEFAULT = true;
    public static final int BATCHING_INTERVAL_DEFAULT = 5;
    public static final long BYTE_LIMIT_POST_BATCHING_DISABLED = 40000;
    public static final long BYTE_LIMIT_POST_BATCHING_ENABLED = 250000;
    public static final int BATCHING_TIMER_JITTER_RANGE = 6;
    // Some known event names
    public static final String URGENT_EVENT_REQUIRED_APPLICATION_BACKGROUND = "abg";
    public static final String URGENT_EVENT_RAW_EVENT = "re";
    public static final String URGENT_EVENT_REQUIRED_APPLICATION_ERROR = "ae";

    /**
     * Gets event's schema short name
     *
     * @param schemaName the event's name or schema
     */
    private static String getEventSchema(String schemaName) {

        String [ ] nameParts;
        String eventSchema = null;
        try {
            //returns for input "cv/ad/1-0-0" = "ad"
            if (schemaName != null && !schemaName.isEmpty()) {
                nameParts = schemaName.split("/");
                if (nameParts.length > 2) {
                    // The name needs at least three parts. "cv/ad/1-0-0" gives "ad" and
                    // "iglu:com.conviva/di/jsonschema/1-0-4" gives "di", while "cv/ad" gives null.
                    eventSchema = nameParts[1];
                }
            }
        } catch (Exception e) {
            Logger.e("Emitter Util", " Fail to parse schema: " + e.getMessage());
        }
        return eventSchema;
    }

    /**
     * Provides events to be flushed immediately
     */
    public static Set<String> getRequiredUrgentEvents() {

        // A new mutable set is built on each call, so a caller can add to it without affecting
        // others.
        Set<String> requiredUrgentEvents = new HashSet<>();

        // Add events to be flush immediately
        requiredUrgentEvents.add(Util.URGENT_EVENT_REQUIRED_APPLICATION_ERROR);
        requiredUrgentEvents.add(Util.URGENT_EVENT_REQUIRED_APPLICATION_BACKGROUND);

        return requiredUrgentEvents;
    }

    /**
     * Determines whether the event should be flushed immediately
     *
     * @param latestEvent the event to check
     * @param requiredUrgentEvents short names of the urgent events
     */
    public static boolean isUrgentEvent(Event latestEvent, Set<String> requiredUrgentEvents) {

        boolean isUrgentEvent = false;
        String eventSchema = null;
        String schemaName = null;

        // Fetch name of event if it is instance of Abstract Primitive/Abstract Self Describing
        if (latestEvent instanceof AbstractPrimitive) {
            AbstractPrimitive event = ((AbstractPrimitive) latestEvent);
            schemaName = event.getName();
        } else if (latestEvent instanceof AbstractSelfDescribing) {
            AbstractSelfDescribing event = ((AbstractSelfDescribing) latestEvent);
            schemaName = event.getSchema();
        }
        eventSchema = getEventSchema(schemaName);

        // Decides event need to be flush immediately
        if (eventSchema != null) {
            // Raw events share the "re" short name, so urgency depends on the payload's "name"
            // entry. "re" itself is not in the required set.
            if (eventSchema.equals(URGENT_EVENT_RAW_EVENT)) {
                Object eventTypeName = latestEvent.getDataPayload().get("name");
                // The instanceof check also covers a missing or non-string name, which leaves the
                // event non-urgent.
                if ((eventTypeName instanceof String) && requiredUrgentEvents.contains(eventTypeName)) {
                    isUrgentEvent = true;
                }
            } else {
                if (requiredUrgentEvents.contains(eventSchema)) {
                    isUrgentEvent = true;
                }
            }
        }
        return isUrgentEvent;
    }

    /**
     * Annotation for flush level parameters
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventsFlushLevel {}
}
