/*
 * Stores a progress value for a running unit of work and completes a future with the outcome.
 * Everything runs inside one database transaction: the work spec is read, a progress row is
 * written only if its state is RUNNING, and the future is set to null on success or to the thrown
 * error on failure. The progress insert uses its own nested transaction on the progress DAO's
 * database.
 */
package unnamed;

import java.util.UUID;

public final class ProgressUpdateRunnable implements Runnable {
    public final ProgressUpdater workManagerImpl;
    public final UUID workSpecId;
    public final androidx.work.b progress;
    public final ResultFuture future;

    @Override
    public final void run() {
        String workSpecId = this.workSpecId.toString();
        Logger4 logger = Logger4.getInstance();
        String.format("Updating progress for %s (%s)", this.workSpecId, this.progress);
        logger.debug();

        this.workManagerImpl.database.beginTransaction();
        try {
            WorkSpecRecord workSpec = ((WorkSpecDaoImpl) this.workManagerImpl.database.workSpecDao()).getWorkSpec(workSpecId);
            // A missing spec throws. The catch below passes the error to the future, and the outer
            // transaction ends without being marked successful.
            if (workSpec == null) {
                throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            }

            // Work in any other state keeps its stored progress unchanged, and the future still
            // completes normally.
            if (workSpec.state == WorkState.RUNNING) {
                ProgressEntry entry = new ProgressEntry(workSpecId, this.progress);
                ProgressDaoImpl progressDao = (ProgressDaoImpl) this.workManagerImpl.database.workProgressDao();
                progressDao.database.assertNotSuspendingTransaction();
                progressDao.database.beginTransaction();

                try {
                    progressDao.workSpecDao.insert(entry);
                    progressDao.database.setTransactionSuccessful();
                } finally {
                    progressDao.database.endTransaction();
                }
            } else {
                Logger4 warningLogger = Logger4.getInstance();
                String.format("Ignoring setProgressAsync(...). WorkSpec (%s) is not in a RUNNING state.", workSpecId);
                warningLogger.warning();
            }

            this.future.set(null);
            this.workManagerImpl.database.setTransactionSuccessful();
        } catch (Throwable error) {
            Logger4 errorLogger = Logger4.getInstance();
            errorLogger.error(error);
            this.future.setException(error);
        } finally {
            // Ends the outer transaction on every path; it commits only when
            // setTransactionSuccessful was reached.
            this.workManagerImpl.database.endTransaction();
        }
    }

    public ProgressUpdateRunnable(ProgressUpdater workManagerImpl, UUID workSpecId, androidx.work.b progress, ResultFuture future) {
        this.workManagerImpl = workManagerImpl;
        this.workSpecId = workSpecId;
        this.progress = progress;
        this.future = future;
    }
}
