/*
 * Formats a log entry into a text buffer and then hands the buffer to a log sink. A null payload
 * becomes a "Desc:" header followed by "null logged". A Throwable payload becomes the same header
 * followed by its stack trace. Any other payload is appended as an object. It is preceded by a
 * "source:" line only when the source has non-blank text, and followed by a level-labelled stack
 * trace when the entry carries a throwable.
 */
package unnamed;

import java.util.Objects;

import kotlin.ExceptionsKt;

public class LogRecordFormatter extends ParsingHelpers {

    public final char lineSeparator = '\n';

    @Override
    public final void logEntry(LogSink fileLogSink, StringBuilderLite sb, LogEntry2 logEntry) {
        if (logEntry.payload == null) {
            StringBuilderLite desc = (StringBuilderLite) sb.appendString("Desc: ").appendString(logEntry.source);
            desc.appendChar(lineSeparator);
            desc.appendString("null logged");
        } else if (logEntry.payload instanceof Throwable) {
            ((StringBuilderLite) sb.appendString("Desc: ").appendString(logEntry.source)).appendChar(lineSeparator);
            sb.appendString(ExceptionsKt.stackTraceToString((Throwable) logEntry.payload));
        } else {
            if (logEntry.source != null && logEntry.source.trim().length() != 0) {
                StringBuilderLite prefix = (StringBuilderLite) sb.appendString(logEntry.source);
                prefix.appendChar(':');
                prefix.appendChar(lineSeparator);
            }
            appendObject(sb, logEntry.payload, true);
            if (logEntry.throwable != null) {
                sb.appendString("\nAutoStackTrace: (Level: ").appendString(LogLevels.label(logEntry.level)).appendString(")\n");
                sb.appendString(ExceptionsKt.stackTraceToString(logEntry.throwable));
            }
        }
        // Every branch reaches this call, so the sink gets the buffer along with the entry's
        // detail, message and level; a null sink throws NullPointerException instead.
        LogUtils.writeEntry(Objects.requireNonNull(fileLogSink), sb, logEntry.detail, logEntry.message, logEntry.level);
    }
}
