/*
 * Moves a running work item into foreground execution. setForegroundAsync returns a settable
 * result at once and does the work on the task executor. It looks up the work spec by ID, refuses
 * a missing or finished one, registers the foreground info with the processor, then starts the
 * system foreground service for that work. The result completes with null on success or with the
 * thrown exception.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import java.util.UUID;

public final class WorkForegroundUpdater implements ForegroundUpdater {

    static {
        Logger4.createTag("WMFgUpdater");
    }

    public final ForegroundHandler mForegroundProcessor;
    public final WorkSpecQueries mWorkSpecDao;
    public final TaskExecutor mTaskExecutor;

    public WorkForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundHandler foregroundProcessor,
            TaskExecutor taskExecutor) {

        mForegroundProcessor = foregroundProcessor;
        mTaskExecutor = taskExecutor;
        // The DAO is taken from the database once and reused for every call.
        mWorkSpecDao = workDatabase.workSpecDao();
    }

    public final PendingResult<Void> setForegroundAsync(
            final Context context,
            final UUID id,
            final ForegroundInfo foregroundInfo) {

        final SettableResult<Void> future = new SettableResult<>();
        ((TaskExecutorImpl) mTaskExecutor).execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If the returned result was already cancelled when the task runs, the
                            // lookup and service start are skipped.
                            if (!(future.value instanceof BaseFuture.Cancellation)) {
                                String workSpecId = id.toString();
                                WorkSpecQueriesImpl workDao = (WorkSpecQueriesImpl) mWorkSpecDao;
                                WorkSpecEntry workSpec = workDao.findWorkSpec(workSpecId);
                                // A missing or finished spec means the worker has already returned
                                // its result, so the foreground request is refused.
                                if (workSpec == null || workSpec.isFinished()) {
                                    throw new IllegalStateException(
                                            "Calls to setForegroundAsync() must complete before a "
                                                    + "ListenableWorker"
                                                    + " signals completion of work by returning an "
                                                    + "instance of "
                                                    + "Result.");
                                }
                                ((WorkProcessor) mForegroundProcessor).startForeground(workSpecId, foregroundInfo);
                                Intent intent = SystemForegroundDispatcher.createStartForegroundIntent(
                                        context,
                                        workSpecId,
                                        foregroundInfo);
                                context.startService(intent);
                            }
                            future.set(null);
                        } catch (Throwable throwable) {
                            future.setException(throwable);
                        }
                    }
                });
        return future;
    }
}
