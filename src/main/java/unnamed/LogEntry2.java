/*
 * Holds one log record and formats it as text. The constructor stamps the creation time, replaces
 * null strings with empty ones and a null payload with "(null)", and keeps the payload as the
 * throwable when it is one. toString writes the fields as one comma-separated line followed by a
 * stack trace.
 */
package unnamed;

import kotlin.ExceptionsKt;

public final class LogEntry2 implements LogItem {

    public final long sequence;
    public final String tag;
    public final String message;
    public final String detail;
    public final Object payload;
    public final String stack;
    public final int level;
    public final String source;
    public final boolean dropped;
    public final long timestamp;
    public Throwable throwable;

    public LogEntry2(long sequence, String tag, String message, Object payload,
                     String detail, String source, int level) {
        this.throwable = null;
        this.timestamp = System.currentTimeMillis();
        this.dropped = false;
        this.sequence = sequence;
        this.tag = tag == null ? "" : tag;
        this.message = message == null ? "" : message;
        this.payload = payload == null ? "(null)" : payload;
        this.detail = detail == null ? "" : detail;
        this.source = source == null ? "" : source;
        this.level = level;
        this.stack = null;
        if (payload instanceof Throwable) {
            this.throwable = (Throwable) payload;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Sequence 5, tag "net", message "timeout" and null detail, source and payload give
        // Entry=5, the level label, then ,net,timeout,,,(null) and a newline.
        sb.append("Entry=").append(this.sequence).append(",").append(LogLevels.label(this.level));
        sb.append(",").append(this.tag);
        sb.append(",").append(this.message).append(",").append(this.detail).append(",").append(this.source);
        Object payloadCopy = this.payload;
        sb.append(",").append(payloadCopy).append("\n");

        // The payload's trace comes first; the throwable field is used only when the payload is
        // not a Throwable, and when neither applies the tail is empty.
        String trace = this.payload instanceof Throwable
                ? ExceptionsKt.stackTraceToString((Throwable) this.payload)
                : (this.throwable != null
                ? ExceptionsKt.stackTraceToString(this.throwable)
                : "");
        sb.append(trace);
        return sb.toString();
    }
}
