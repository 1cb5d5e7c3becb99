package unnamed;

import android.util.Log;

/**
 * Writes the client's log lines: the source names the part that logs, the tag (may be null)
 * heads the message, and the priority is kept in the line.
 */
public final class LogWriter {

    public void write(Object message, String tag, int priority, String source) {
        String text = tag == null ? String.valueOf(message) : tag + ": " + message;
        Log.println(Log.INFO, source == null ? "prirono" : source, "[" + priority + "] " + text);
    }
}
