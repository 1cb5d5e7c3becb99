package unnamed;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;

/**
 * The ThreadDumpReporter of Java 1.5 and of versions PlatformBinder does not know. Reading
 * memoryBean loads the platform's management beans, so a platform without them fails at binding.
 */
public final class LegacyThreadDumpReporter extends ThreadDumpReporter {
    public static final MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();

    // The throwable's text, then a line for each of its stack frames.
    @Override
    public void reportError(TextAppender appender, Throwable th) {
        appender.appendString(String.valueOf(th)).appendString("\n");
        for (StackTraceElement element : th.getStackTrace()) {
            appender.appendString("\tat ").appendObject(element).appendString("\n");
        }
    }
}
