package unnamed;

import android.util.Log;

import java.text.Normalizer;

/** Writes sanitized log messages to logcat. */
public final class AppLogger {
    /**
     * The record's tag gets the "LITE_SDK-" prefix. The message is followed by a newline and the
     * error's stack trace text, which Log.getStackTraceString gives as "" for null.
     */
    public final LogRecord buildLogMessage(
            int level, String tag, String message, Throwable error) {
        final LogRecord logRecord = new LogRecord(level, CommonUtils.concat("LITE_SDK-", tag));
        logRecord.messageBuilder.append((Object) message);
        logRecord.messageBuilder.append((Object) '\n');
        logRecord.messageBuilder.append((Object) Log.getStackTraceString(error));
        return logRecord;
    }

    /**
     * Print a log message to the logcat.
     *
     * @param level The level of the messages
     * @param tag Used to identify the source of a log message.
     * @param message The messages you would like logged.
     */
    public final void logMessage(int level, String tag, String message) {
        final LogRecord record = buildLogMessage(level, tag, message, null);
        final StringBuilder output = new StringBuilder();
        record.appendPrefix(output);
        // Logcat receives the unprefixed tag. Only the record carries the prefixed one.
        Log.println(level, tag, sanitize(output.toString() + record.getMessageText()));
    }

    /**
     * Applies NFKC normalization, then removes the two-character sequences backslash-n and
     * backslash-r. Null input becomes "".
     */
    public final String sanitize(String input) {
        if (input != null) {
            return Normalizer.normalize(input, Normalizer.Form.NFKC)
                    .replace("\\n", "")
                    .replace("\\r", "");
        } else {
            return "";
        }
    }
}
