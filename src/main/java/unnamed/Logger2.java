/*
 * Static wrappers over android.util.Log: error and e are identical error-level calls, while warn
 * and info log at their own levels.
 */
package unnamed;

import android.util.Log;

/**
 * Tagged log lines at the usual levels.
 */
public final class Logger2 {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
