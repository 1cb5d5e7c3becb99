// Stand-in for the Conviva app tracker's crash handler (conviva-android-tracker not served): posts an application-error event for an uncaught exception, then hands it to the handler that was there before.
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.event.SelfDescribing;
import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.internal.utils.Util;
import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.HashMap;
import java.util.Map;

public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static ExceptionHandler installed;
    private final Thread.UncaughtExceptionHandler previous;

    private ExceptionHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static synchronized void register() {
        if (installed != null) return;
        installed = new ExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(installed);
    }

    public static synchronized void deRegister() {
        if (installed == null) return;
        if (Thread.getDefaultUncaughtExceptionHandler() == installed) {
            Thread.setDefaultUncaughtExceptionHandler(installed.previous);
        }
        installed = null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Map<String, Object> data = new HashMap<>();
        data.put("message", String.valueOf(throwable.getMessage()));
        data.put("exceptionName", throwable.getClass().getName());
        data.put("stackTrace", Util.stackTraceToString(throwable));
        data.put("threadName", thread.getName());
        Map<String, Object> notification = new HashMap<>();
        notification.put("event", new SelfDescribing(new SelfDescribingJson("cv/ae/1-0-0", data)));
        NotificationCenter.postNotification("ConvivaCrashReporting", notification);
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
