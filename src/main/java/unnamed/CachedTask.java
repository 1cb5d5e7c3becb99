/*
 * Hands out a cached Play services Task that loads a ConfigFetchResponse from an OptionBuilder on
 * the given executor, and starts a new load only when none exists or the last one finished
 * unsuccessfully. fetchWith runs a separate fetch chain for given settings that is not cached. The
 * static await blocks the caller until a task completes, then returns its result or throws on
 * failure, cancellation or a 5-second timeout.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CachedTask {
    public static final HashMap CACHE = new HashMap<>();
    public static final DirectExecutor DIRECT_EXECUTOR = DirectExecutor.INSTANCE;
    public final ExecutorService executor;
    /**
     * Most recent load started by getTask; it is null until the first call and is read and
     * replaced under the instance lock in getTask.
     */
    public Task<ConfigFetchResponse> task;
    public final OptionBuilder source;

    public CachedTask(ExecutorService executor, OptionBuilder storage) {
        this.executor = executor;
        this.source = storage;
        this.task = null;
    }

    /**
     * Listeners for all three outcomes share one latch, and the direct executor counts it down on
     * whichever thread completes the task. A cancelled task is not successful, so it also ends in
     * ExecutionException.
     */
    public static Object await(Task awaited) throws ExecutionException, InterruptedException, TimeoutException {
        TimeUnit seconds = TimeUnit.SECONDS;
        TaskAwaiter awaiter = new TaskAwaiter<>();
        DirectExecutor direct = DIRECT_EXECUTOR;
        awaited.addOnSuccessListener(direct, awaiter);
        awaited.addOnFailureListener(direct, awaiter);
        awaited.addOnCanceledListener(direct, awaiter);
        if (awaiter.await()) {
            if (awaited.isSuccessful()) {
                return awaited.getResult();
            }
            throw new ExecutionException(awaited.getException());
        } else {
            throw new TimeoutException("Task await timed out.");
        }
    }

    public final synchronized Task<ConfigFetchResponse> getTask() {
        Task<ConfigFetchResponse> current;
        current = this.task;
        // A running or successful task is reused; after a failed load, the next call starts a new
        // StorageCallable instead of handing back the failure again.
        if (current == null || (current.isComplete() && !this.task.isSuccessful())) {
            ExecutorService taskExecutor = this.executor;
            OptionBuilder storage = this.source;
            Objects.requireNonNull(storage);
            this.task = Tasks.call(taskExecutor, new StorageCallable(storage, 2));
        }
        return this.task;
    }

    public final Task<ConfigFetchResponse> fetchWith(ConfigFetchResponse settings) {
        // Each call builds a new chain that is not stored in task; the continuation runs only
        // after FetchCallable succeeds, otherwise that failure becomes the result.
        return Tasks.call(this.executor, new FetchCallable(this, settings, 1)).onSuccessTask(this.executor, new FetchSuccessContinuation(this, settings));
    }

    public static final class TaskAwaiter<TResult> implements OnSuccessListener<TResult>, OnFailureListener, OnCanceledListener {
        private final CountDownLatch latch = new CountDownLatch(1);

        /**
         * Returns false if none of the listeners fired within 5 seconds.
         */
        public final boolean await() throws InterruptedException {
            return this.latch.await(5, TimeUnit.SECONDS);
        }

        @Override
        public final void onCanceled() {
            this.latch.countDown();
        }

        @Override
        public final void onFailure(Exception e) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            this.latch.countDown();
        }
    }
}
