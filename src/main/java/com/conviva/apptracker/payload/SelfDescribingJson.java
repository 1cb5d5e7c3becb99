package com.conviva.apptracker.payload;

import com.conviva.apptracker.internal.utils.Preconditions;
import com.conviva.apptracker.internal.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * An object used to store
 * a self-describing JSON made of a schema ("sc") and its data ("dt").
 */
public class SelfDescribingJson {

    /**
     * Holds only the "sc" and "dt" keys. getMap returns this same map, so a caller who changes it
     * changes this object.
     */
    private final HashMap<String, Object> payload = new HashMap<>();

    /**
     * Creates a new SelfDescribing object with the given schema.
     *
     * @param schemaUri URI of JSON schema
     */
    public SelfDescribingJson(final String schemaUri) {
        // A HashMap only fits the Object overload of setData, so "dt" starts as an empty map and
        // serialises as {}.
        this(schemaUri, new HashMap<>());
    }

    /**
     * Creates a new SelfDescribing object with the given schema.
     *
     * @param schemaUri URI of JSON schema
     * @param eventData JSON data
     */
    public SelfDescribingJson(final String schemaUri, final TrackerPayload eventData) {
        // The schema is set first, so a null or empty schema throws before any data is stored.
        setSchema(schemaUri);
        setData(eventData);
    }

    /**
     * Creates a new SelfDescribing object with the given schema.
     *
     * @param schemaUri URI of JSON schema
     * @param map       map of JSON data
     */
    public SelfDescribingJson(final String schemaUri, final Object map) {
        setSchema(schemaUri);
        setData(map);
    }

    /**
     * Creates a new SelfDescribing object with the given schema.
     *
     * @param schemaUri URI of JSON schema
     * @param eventData self-describing JSON data
     */
    public SelfDescribingJson(final String schemaUri, final SelfDescribingJson eventData) {
        setSchema(schemaUri);
        setData(eventData);
    }

    /**
     * Update schema for self-describing JSON.
     *
     * @param schema URI of JSON schema
     * @return itself
     */
    public SelfDescribingJson setSchema(final String schema) {
        Preconditions.checkNotNull(schema, "schema cannot be null");
        Preconditions.checkArgument(!schema.isEmpty(), "schema cannot be empty.");
        payload.put("sc", schema);
        return this;
    }

    /**
     * Update data for self-describing JSON.
     *
     * @param eventData data in a map-formed JSON
     * @return itself
     */
    public SelfDescribingJson setData(final TrackerPayload eventData) {
        // Null data leaves any earlier "dt" as it is; through the constructors this means the
        // object has no "dt" key.
        if (eventData == null) {
            return this;
        }
        payload.put("dt", eventData.getMap());
        return this;
    }

    /**
     * Update data for self-describing JSON.
     *
     * @param map data in a map-formed JSON
     * @return itself
     */
    public SelfDescribingJson setData(final Object map) {
        if (map == null) {
            return this;
        }
        payload.put("dt", map);
        return this;
    }

    /**
     * Update data for self-describing JSON.
     *
     * @param eventData data in a self-describing JSON
     * @return itself
     */
    public SelfDescribingJson setData(final SelfDescribingJson eventData) {
        if (eventData == null) {
            return this;
        }
        // getMap returns the inner object's own map, so later changes to the inner object show up
        // in this one.
        payload.put("dt", eventData.getMap());
        return this;
    }

    /**
     * Gets the byte size of the json object when converted to string.
     *
     * @return UTF-8 byte length of the string form
     */
    public long getByteSize() {
        // Counts UTF-8 bytes, not chars: a "é" in a value adds 2 to the size, not 1.
        return Util.getUTF8Length(toString());
    }

    /**
     * Gets the string of hashMap for payload.
     *
     * @return {@link String}
     */
    @Override
    public String toString() {
        // The HashMap has no fixed order, so the key order in this string may vary. The byte size
        // does not.
        return new JSONObject(payload).toString();
    }

    /**
     * Gets the payload map.
     *
     * @return {@link Map}
     */
    public Map<String, Object> getMap() {
        return payload;
    }
}
