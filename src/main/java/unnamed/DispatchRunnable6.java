/*
 * Runnable whose action depends on kind, with target holding the object it acts on. The
 * no-argument constructor selects kind 1 with an IndexedHashSet queue. enqueue and postOrRun add
 * runnables to that queue while it exists, and run drains it once and nulls target. After that,
 * new runnables run at once on the caller's thread. Other kinds close every session of a
 * SessionManager, notify a shutdown, deliver a DNS result, or kill a child process.
 */
package unnamed;

public final class DispatchRunnable6 implements Runnable {
    public Object target;
    public final int kind;

    // Runs the task selected by kind against target.
    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                IndexedHashSet lis = (IndexedHashSet) target;
                if (lis == null) {
                    return;
                }
                // Even an empty queue nulls target, so later additions run immediately instead of
                // waiting.
                if (lis.isEmpty()) {
                    target = null;
                    return;
                }
                if (lis.count != 1) {
                    IndexedHashSet queue = lis;
                    ChannelIterator iter = queue.createIterator();
                    // target is nulled before the queued tasks run, so a task that enqueues during
                    // the drain runs inline rather than adding to the set being iterated.
                    target = null;
                    while (iter.hasNext()) ((Runnable) iter.next()).run();
                    return;
                }
                // A single entry is run directly without creating an iterator.
                Runnable r = (Runnable) lis.getFirst();
                target = null;
                r.run();
                return;
            }
            case 2: {
                SessionManager sm = (SessionManager) target;
                ObjectHashMap all = sm.sessions;
                // Values are copied into an array first, so the loop runs over a fixed snapshot
                // even if onPeerClosed changes the map.
                Object[] keys = new Object[all.size];
                all.writeValues(keys);
                for (Object key : keys) {
                    XmlSession s = (XmlSession) key;
                    s.onPeerClosed();
                }
                return;
            }
            case 3: {
                ImmediateShutdown shutdown = (ImmediateShutdown) target;
                shutdown.onTerminated();
                return;
            }
            case 4: {
                DnsLookupTask task = (DnsLookupTask) target;
                // The pending result is delivered to the consumer before finishLookup runs.
                task.resolved.accept(task.pending);
                ((DnsLookupTask) target).finishLookup();
                return;
            }
            default: {
                // Any other kind is a ChildProcess's kill: a child that outlived the grace wait is
                // destroyed, and its shutdown completes killTimeout later.
                ChildProcess child = (ChildProcess) target;
                if (!child.childTerminated) {
                    Logger6.log("We will kill child process " + child.childProcess + " because it did not die after a timeout of "
                            + child.waitMillis, 138, "pchild");
                    child.childProcess.destroy();
                    child.scheduler.scheduleDelayed(child.killTimeout, new ChildProcessShutdownTask(child, 1));
                }
                return;
            }
        }
    }

    /**
     * Once drained, target is null and the task runs inline with false returned; otherwise the
     * result of addEntry with flag true is returned.
     */
    public final boolean postOrRun(Runnable run) {
        IndexedHashSet q = (IndexedHashSet) target;
        if (q == null) {
            run.run();
            return false;
        }
        return q.addEntry(run, true);
    }

    /**
     * Same as postOrRun but passes flag false to addEntry and fails on a null runnable.
     */
    public final boolean enqueue(Runnable run) {
        if (run == null) {
            Assertions.fail("Cannot add an null pointer as runnable");
            throw null;
        }
        IndexedHashSet q = (IndexedHashSet) target;
        if (q == null) {
            run.run();
            return false;
        }
        return q.addEntry(run, false);
    }

    public final boolean removeRunnable(Runnable r) {
        if (r == null) {
            Assertions.check(false, "Asked to unregister a null pointer?");
        }
        Object current = target;
        // Returns false after the queue has been drained, since nothing is held to remove.
        return current != null ? ((IndexedHashSet) current).removeItem(r) : false;
    }

    public DispatchRunnable6(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts in the queueing state with a fresh empty set.
     */
    public DispatchRunnable6() {
        this.kind = 1;
        this.target = new IndexedHashSet(4);
    }
}
