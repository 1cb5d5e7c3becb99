// Stand-in for the Conviva app tracker's helpers (conviva-android-tracker not served): map, string and context helpers its files call.
package com.conviva.apptracker.internal.utils;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Util {
    private Util() {
    }

    public static long getUTF8Length(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }

    /** Adds the pair when key and value are set and the value is not empty. */
    public static void addToMap(String key, Object value, Map<String, Object> map) {
        if (key == null || value == null || key.isEmpty()) return;
        if (value instanceof String && ((String) value).isEmpty()) return;
        map.put(key, value);
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static Context getApplicationContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
