package unnamed;

/**
 * Finishes a log entry that a formatter wrote into a buffer: a header line with the level label,
 * then the message and detail where given, goes in front of the text.
 */
public final class LogUtils {
    private LogUtils() {}

    // Example: level 3, message "connect" and text "Desc: tcp" give "ERROR connect\nDesc: tcp".
    public static void writeEntry(LogSink format, StringBuilderLite text, String detail, String message, int level) {
        StringBuilderLite header = new StringBuilderLite(LogLevels.label(level));
        if (message != null && message.length() != 0) {
            header.appendChar(' ').appendString(message);
        }
        if (detail != null && detail.length() != 0) {
            header.appendChar(' ').appendString(detail);
        }
        text.prepend(header.appendChar('\n'));
    }
}
