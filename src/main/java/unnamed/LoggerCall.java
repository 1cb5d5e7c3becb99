package unnamed;

import android.util.Log;

/**
 * Reports a failure that the caller recovers from, as a warning under the given tag.
 */
public final class LoggerCall {

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
