package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The background pool that RadixUtils.submitCallable runs its callables on. Its threads end after
 * a minute without work.
 */
public final class TaskExecutors {

    public static final TaskExecutors instance = new TaskExecutors();

    public final ThreadPoolExecutor pool;

    public TaskExecutors() {
        int threads = Runtime.getRuntime().availableProcessors() + 1;
        pool = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
    }
}
