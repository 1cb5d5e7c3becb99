/*
 * Pairs an executor with its own SimpleArrayMap2, created empty for each instance.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder2 {
    public final SimpleArrayMap2 cache = new SimpleArrayMap2<>();
    public final Executor executor;

    public ExecutorHolder2(Executor executor) {
        this.executor = executor;
    }
}
