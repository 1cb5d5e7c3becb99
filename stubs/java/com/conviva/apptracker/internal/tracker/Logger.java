// Stand-in for the Conviva app tracker's logger (conviva-android-tracker not served): logs through android.util.Log at the set level and hands lines to a delegate.
package com.conviva.apptracker.internal.tracker;

import android.util.Log;

import com.conviva.apptracker.tracker.LogLevel;
import com.conviva.apptracker.tracker.LoggerDelegate;

public final class Logger {
    private static LogLevel level = LogLevel.OFF;
    private static LoggerDelegate delegate;

    private Logger() {
    }

    public static synchronized void updateLogLevel(LogLevel newLevel) {
        level = newLevel == null ? LogLevel.OFF : newLevel;
    }

    public static synchronized void setDelegate(LoggerDelegate newDelegate) {
        delegate = newDelegate;
    }

    public static void e(String tag, String msg, Object... args) {
        log(LogLevel.ERROR, tag, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        log(LogLevel.DEBUG, tag, msg, args);
    }

    public static void v(String tag, String msg, Object... args) {
        log(LogLevel.VERBOSE, tag, msg, args);
    }

    /** Diagnostic lines are logged as errors, with the throwable when there is one. */
    public static void trackDiagnosticInfo(String tag, String msg) {
        trackDiagnosticInfo(tag, msg, null);
    }

    public static void trackDiagnosticInfo(String tag, String msg, Throwable throwable) {
        log(LogLevel.ERROR, tag, throwable == null ? msg : msg + "\n" + Log.getStackTraceString(throwable));
    }

    private static void log(LogLevel at, String tag, String msg, Object... args) {
        LogLevel current;
        LoggerDelegate target;
        synchronized (Logger.class) {
            current = level;
            target = delegate;
        }
        if (current.getLevel() < at.getLevel()) return;
        String text = args == null || args.length == 0 ? String.valueOf(msg) : String.format(String.valueOf(msg), args);
        String fullTag = "ConvivaAppTracker->" + tag;
        if (target != null) {
            target.log(at, fullTag, text);
        } else if (at == LogLevel.ERROR) {
            Log.e(fullTag, text);
        } else if (at == LogLevel.DEBUG) {
            Log.d(fullTag, text);
        } else {
            Log.v(fullTag, text);
        }
    }
}
