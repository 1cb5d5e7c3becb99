package unnamed;

import android.os.Build;
import android.util.Log;

public final class TransportLogger {
    public static void checkErrorLoggable(String tag) {
        Log.isLoggable(getLogTag(tag), 6);
    }

    public static String getLogTag(String tag) {
        // Tags are limited to 23 characters before API 26.
        if (Build.VERSION.SDK_INT < 26) {
            String concat = CommonUtils.concat("TRuntime.", tag);
            // "TRuntime." takes 9 characters, leaving 14 for the caller's tag.
            return concat.length() > 23 ? concat.substring(0, 23) : concat;
        }
        return CommonUtils.concat("TRuntime.", tag);
    }

    public static void logDebug(String tag, String format, Object arg) {
        // Priority 3 is Log.DEBUG; formatting happens only when that level is enabled for the tag.
        if (Log.isLoggable(getLogTag(tag), 3)) {
            String.format(format, arg);
        }
    }

    public static void logDebug(String tag, String format, Object... args) {
        if (Log.isLoggable(getLogTag(tag), 3)) {
            String.format(format, args);
        }
    }

    public static void logInfo(String format, Object arg) {
        // Always checks the fixed "CctTransportBackend" tag at INFO.
        if (Log.isLoggable(getLogTag("CctTransportBackend"), 4)) {
            String.format(format, arg);
        }
    }
}
