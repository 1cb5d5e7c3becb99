/*
 * Immutable record of an event-message stream: scheme and value strings plus timestamp and
 * EventMessage arrays, kept as passed in.
 */
package unnamed;

import androidx.media3.extractor.metadata.emsg.EventMessage;

public final class EmsgTrack {
    public final String schemeIdUri;
    public final String value;
    public final long[] timestamps;
    public final EventMessage[] events;

    public EmsgTrack(String schemeIdUri, String value, long[] timestamps, EventMessage[] events) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.timestamps = timestamps;
        this.events = events;
    }

    /**
     * Scheme "a" and value "b" give "a/b"; a null part prints as "null".
     */
    public final String toKey() {
        return this.schemeIdUri + "/" + this.value;
    }
}
