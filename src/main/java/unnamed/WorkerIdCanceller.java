/*
 * Operation that cancels the work whose UUID it holds, inside a database transaction, and then
 * reschedules work with the manager's configuration, database and schedulers.
 */
package unnamed;

import java.util.UUID;

public final class WorkerIdCanceller extends OperationBase {
   public final WorkManagerImpl workManager;
   public final UUID workId;

   public WorkerIdCanceller(WorkManagerImpl workManager, UUID workId) {
      this.workManager = workManager;
      this.workId = workId;
   }

   @Override
   public final void run() {
      DatabaseConnection database = this.workManager.database;
      database.beginTransaction();

      try {
         cancel(this.workManager, this.workId.toString());
         database.setTransactionSuccessful();
      } finally {
         // endTransaction always runs; without setTransactionSuccessful, which is reached only if
         // cancel returns normally, the transaction is not committed.
         database.endTransaction();
      }

      WorkManagerImpl workManager = this.workManager;
      // Scheduling runs only after the transaction has ended, and is skipped entirely if cancel
      // threw.
      WorkSchedulers.scheduleWork(workManager.configuration, workManager.database, workManager.schedulers);
   }
}
