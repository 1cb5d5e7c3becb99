/*
 * Thread factory that names threads from a prefix plus a counter. Its own AtomicLong value serves
 * as the counter, so concurrent calls get distinct numbers, and the first thread is named e.g.
 * "io-1". Every thread gets the configured priority and is a daemon. The flag picks the
 * PrefixedThread subclass instead of a plain Thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;
    public final String prefix;
    public final int priority;
    public final boolean useCustomThread;

    public RxThreadFactory(String prefix) {
        // Defaults to normal priority and plain Thread instances.
        this(prefix, Thread.NORM_PRIORITY, false);
    }

    public RxThreadFactory(String prefix, int priority, boolean useCustomThread) {
        this.prefix = prefix;
        this.priority = priority;
        this.useCustomThread = useCustomThread;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread;
        StringBuilder sb = new StringBuilder(this.prefix);
        sb.append('-').append(incrementAndGet());
        String name = sb.toString();
        if (this.useCustomThread) {
            thread = new PrefixedThread(r, name);
        } else {
            thread = new Thread(r, name);
        }
        thread.setPriority(this.priority);
        // Daemon threads do not keep the JVM running once all non-daemon threads have ended.
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public final String toString() {
        StringBuilder b = CommonUtils.newBuilder("RxThreadFactory[");
        // Produces text such as "RxThreadFactory[io]".
        return SharedUtils.appendTwo(b, this.prefix, "]");
    }

    public static final class PrefixedThread extends Thread {
        public PrefixedThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
