/*
 * Creates threads numbered in creation order; the AtomicInteger keeps the numbers distinct under
 * concurrent calls.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory3 implements ThreadFactory {
    public final String prefix;
    public final AtomicInteger counter;

    public NamedThreadFactory3() {
        this.prefix = "Location_DispatchTaskManager";
        this.counter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Names come out as Location_Location_DispatchTaskManager_0, then _1, and so on.
        return new Thread(runnable, "Location_" + this.prefix + "_" + this.counter.getAndIncrement());
    }
}
