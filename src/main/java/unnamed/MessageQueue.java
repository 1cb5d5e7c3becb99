/*
 * Holds a category, a label and an untyped LinkedList queue, plus a Record type bundling an id, a
 * millisecond timestamp and a header map. Nothing in this class adds to or reads the queue.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Map;

public final class MessageQueue {
    public final LinkedList queue = new LinkedList<>();
    public final String category;
    public final String label;

    public MessageQueue(String category, String label) {
        this.category = category;
        this.label = label;
    }

    public static final class Record {
        public final String id;
        public final long timestampMs;
        public final Map<String, String> headers;

        public Record(String id, long timestampMs, Map<String, String> headers) {
            this.id = id;
            this.timestampMs = timestampMs;
            this.headers = headers;
        }
    }
}
