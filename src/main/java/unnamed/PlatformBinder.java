/*
 * Picks an implementation class from the java.version prefix, and then from the vendor, when the
 * class loads, and stores one instance in binder. Versions starting 1.5, and unknown runtimes, get
 * LegacyThreadDumpReporter. Versions 1.6 to 1.8 get DefaultFlags, and an Android vendor gets
 * NanoTimer.
 */
package unnamed;

import java.lang.management.MemoryMXBean;

public final class PlatformBinder {
    public static final ThreadDumpReporter binder;

    static {
        Class cls;
        String version = System.getProperty("java.version");
        String vendor = System.getProperty("java.vendor");
        try {
            // The version checks run before the vendor check, so a runtime reporting a 1.x version
            // takes that branch even on Android.
            if (version.startsWith("1.5")) {
                // Reading this static field initializes LegacyThreadDumpReporter before it is
                // instantiated.
                MemoryMXBean memoryBean = LegacyThreadDumpReporter.memoryBean;
                cls = LegacyThreadDumpReporter.class;
            } else if (version.startsWith("1.6")) {
                int mode = DefaultFlags.DEFAULT;
                cls = DefaultFlags.class;
            } else if (version.startsWith("1.7")) {
                int mode = DefaultFlags.DEFAULT;
                cls = DefaultFlags.class;
            } else if (version.startsWith("1.8")) {
                int mode = DefaultFlags.DEFAULT;
                cls = DefaultFlags.class;
            } else if (vendor.toLowerCase().contains("android")) {
                cls = NanoTimer.class;
            } else {
                Logger6.log("Binds to java version 1.5 as this version is unknown: " + version + " " + vendor, 12, "JDKBind");
                MemoryMXBean memoryBean = LegacyThreadDumpReporter.memoryBean;
                cls = LegacyThreadDumpReporter.class;
            }
            // Any failure is rethrown as RuntimeException, including a null version property, so
            // loading PlatformBinder fails.
            binder = (ThreadDumpReporter) cls.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
