/*
 * Creates a new SafeExecutor over its own fresh single-thread executor on each get(), so separate
 * callers do not share that thread; InstanceHolder keeps one provider.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class ExecutorProvider implements g22 {
    @Override
    public final Object get() {
        return new SafeExecutor(Executors.newSingleThreadExecutor());
    }

    public static final class InstanceHolder {
        public static final ExecutorProvider INSTANCE = new ExecutorProvider();
    }
}
