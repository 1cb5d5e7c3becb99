/*
 * Creates threads that all carry the one given name and run at priority 10, Thread.MAX_PRIORITY.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory4 implements ThreadFactory {
    public final String name;

    @Override
    public final Thread newThread(Runnable runnable) {
        String threadName = this.name;
        Thread thread = new Thread(runnable, threadName);
        thread.setPriority(10);
        return thread;
    }

    public NamedThreadFactory4(String name) {
        this.name = name;
    }
}
