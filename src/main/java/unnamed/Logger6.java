/*
 * Static logging helpers that all forward to one shared LogWriter; the untagged variants pass a
 * null tag.
 */
package unnamed;

public final class Logger6 {

    public static final LogWriter LOGGER = new LogWriter();

    public static void logWithTag(Object message, String tag, int priority, String source) {
        LOGGER.write(message, tag, priority, source);
    }

    public static void log(Object message, int priority, String source) {
        logWithTag(message, null, priority, source);
    }

    // The message, then the throwable's stack trace.
    public static void error(Throwable t, Object message, int priority, String source) {
        logWithTag(message + "\n" + android.util.Log.getStackTraceString(t), null, priority, source);
    }

    public static void logAssertion(Object message) {
        if (LOGGER != null) {
            // Assertion messages use tag "Assertion failed", priority 5 and source "assert".
            logWithTag(message, "Assertion failed", 5, "assert");
        } else {
            // Fallback for when LOGGER is still null, writing the message to standard error.
            System.err.println("ERROR during init: Assertion failed");
            System.err.println(message);
        }
    }
}
