/*
 * Holds an executor field that defaults to one cached thread pool shared by every instance.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService sharedExecutor = Executors.newCachedThreadPool();
    public ExecutorService executor = sharedExecutor;
}
