/*
 * Hands eligible work to schedulers in two groups. Inside one database transaction it reads a
 * capped batch of work eligible for scheduling and the full list of eligible work. It then stamps
 * each entry of the capped batch as scheduled with the current time. After the transaction ends,
 * the capped batch goes to schedulers with limited slots and the full list to the others.
 */
package unnamed;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

public final class WorkSchedulers {
    public static final String logTag = Logger4.createTag("Schedulers");

    public static void scheduleWork(androidx.work.a aVar, WorkDatabase workDatabase, List<WorkScheduler> list) {
        // A null or empty scheduler list returns at once, without touching the database.
        if (list != null && list.size() != 0) {
            WorkSpecQueries workSpecQueries = workDatabase.g();
            workDatabase.beginTransaction();
            List<WorkEntry> eligibleWorkForScheduling;
            List allEligibleWorkSpecs;
            try {
                // API 23 gets only half of the scheduler limit
                int limit = Build.VERSION.SDK_INT == 23 ? aVar.h / 2 : aVar.h;
                WorkSpecQueriesImpl workSpecQueriesImpl = (WorkSpecQueriesImpl) workSpecQueries;
                eligibleWorkForScheduling = workSpecQueriesImpl.getEligibleWorkForScheduling(limit);
                allEligibleWorkSpecs = workSpecQueriesImpl.getAllEligibleWorkSpecs();
                if (((ArrayList) eligibleWorkForScheduling).size() > 0) {
                    // One timestamp is shared by every entry marked in this batch.
                    long currentTimeMillis = System.currentTimeMillis();
                    for (WorkEntry workEntry : (ArrayList<WorkEntry>) (ArrayList) eligibleWorkForScheduling) {
                        workSpecQueriesImpl.markWorkSpecScheduled(workEntry.id, currentTimeMillis);
                    }
                }
                // Without this call, endTransaction in the finally block rolls back the marks,
                // e.g. when a query throws.
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            ArrayList eligibleList = (ArrayList) eligibleWorkForScheduling;
            if (eligibleList.size() > 0) {
                // The schedulers run after the transaction has ended, so their work happens
                // outside it.
                WorkEntry[] workEntries = (WorkEntry[]) eligibleList.toArray(new WorkEntry[eligibleList.size()]);
                for (WorkScheduler next : list) {
                    if (next.hasLimitedSlots()) {
                        next.schedule(workEntries);
                    }
                }
            }
            // Schedulers without limited slots receive every eligible entry, not just the capped
            // batch.
            ArrayList allList = (ArrayList) allEligibleWorkSpecs;
            if (allList.size() > 0) {
                WorkEntry[] workEntries2 = (WorkEntry[]) allList.toArray(new WorkEntry[allList.size()]);
                for (WorkScheduler next2 : list) {
                    if (!next2.hasLimitedSlots()) {
                        next2.schedule(workEntries2);
                    }
                }
            }
        }
    }
}
