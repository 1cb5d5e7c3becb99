/*
 * Builds log tags with a fixed prefix and checks Log.isLoggable for them before formatting
 * messages at debug or info level.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public final class TransportLogger {
    public static void checkErrorLoggable(String tag) {
        Log.isLoggable(getLogTag(tag), Log.ERROR);
    }

    public static String getLogTag(String tag) {
        // Tags are limited to 23 characters before API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String concat = CommonUtils.concat("TRuntime.", tag);
            // For example, the tag CctTransportBackend gives a 28-character tag, which is cut to
            // TRuntime.CctTransportBa; from API 26 on the tag is kept whole.
            return concat.length() > 23 ? concat.substring(0, 23) : concat;
        }
        return CommonUtils.concat("TRuntime.", tag);
    }

    public static void logDebug(String tag, String format, Object arg) {
        // Formatting happens only when Log.DEBUG is enabled for the tag.
        if (Log.isLoggable(getLogTag(tag), Log.DEBUG)) {
            String.format(format, arg);
        }
    }

    public static void logDebug(String tag, String format, Object... args) {
        if (Log.isLoggable(getLogTag(tag), Log.DEBUG)) {
            String.format(format, args);
        }
    }

    public static void logInfo(String format, Object arg) {
        // The info variant always checks the fixed CctTransportBackend tag, whatever the caller.
        if (Log.isLoggable(getLogTag("CctTransportBackend"), Log.INFO)) {
            String.format(format, arg);
        }
    }
}
