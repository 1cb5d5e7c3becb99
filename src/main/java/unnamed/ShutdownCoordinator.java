/*
 * Runs a staged shutdown. Hooks in shutdownQueue run when shutdown starts. Handlers in
 * completionQueue run once shutdown has started and nestingDepth is back to zero. preventShutdown
 * and allowShutdown raise and lower that depth per id, and shutdownInternal raises it itself while
 * its hooks run. Each queue is set to null just before it is drained, so a null queue means its
 * stage is over, and later registrations through offer or addShutdownHook run at once. Child
 * TaskQueues are linked through runnables registered on both sides.
 */
package unnamed;

public class ShutdownCoordinator extends TypedHolder {

    /**
     * Count of outstanding holds on completion; the completion handlers run only while it is zero.
     */
    public int nestingDepth = 0;

    public final ObjectSet shutdownPreventors = new ObjectSet(7);

    public IndexedHashSet shutdownQueue = new IndexedHashSet(7);

    public IndexedHashSet completionQueue = new IndexedHashSet(7);

    public ShutdownCoordinator(SyncTsComponent synchronizerComponent) {
        super(synchronizerComponent);
    }

    public final boolean preventShutdown(final Object id) {
        // Once the completion stage has ended, no new hold can be taken, and false tells the
        // caller that shutdown already finished.
        if (isEmpty()) {
            return false;
        }
        this.nestingDepth++;
        // When matches returns false, the assertion reports the id as already preventing shutdown;
        // the depth has been raised either way.
        if (!this.shutdownPreventors.matches(id)) {
            Assertions.check(false, "id already prevents shutdown: " + id);
        }
        return true;
    }

    public final void allowShutdown(Object id) {
        if (!this.shutdownPreventors.removeElement(id)) {
            Assertions.check(false, "id is an unknown shutdown preventor (" + this.shutdownPreventors.backingMap.size + "): " + id);
        }
        // An allow call without a matching hold only logs and leaves the depth untouched.
        if (this.nestingDepth <= 0) {
            Logger6.log("Cannot allow shutdown on " + this + " class " + getClass(), 5, "StdShtdn");
            return;
        }
        this.nestingDepth--;
        // Releasing the last hold during shutdown is what lets the completion handlers run.
        runCompletionHandlers();
    }

    public final void runCompletionHandlers() {
        // Both conditions must hold: before shutdown nothing runs, and while any hold remains the
        // handlers wait for the last allowShutdown.
        if (!isShuttingDown() || this.nestingDepth > 0) {
            return;
        }
        IndexedHashSet queue = this.completionQueue;
        if (queue == null) {
            return;
        }
        if (queue.isEmpty()) {
            this.completionQueue = null;
        } else {
            // The queue is detached before any handler runs. A handler that calls offer is then
            // run at once instead of being added to a queue being drained, and a nested call here
            // returns at the null check.
            IndexedHashSet pending = this.completionQueue;
            // A single handler is run directly, more are drained through an iterator
            if (pending.count != 1) {
                ChannelIterator iterator = pending.createIterator();
                this.completionQueue = null;
                while (iterator.hasNext()) {
                    ((Runnable) iterator.next()).run();
                }
            } else {
                Runnable runnable = (Runnable) pending.getFirst();
                this.completionQueue = null;
                runnable.run();
            }
        }
        // Reached only on the call that detaches the queue, because later calls stop at the null
        // check above.
        onShutdownComplete();
    }

    public void onShutdownComplete() {
    }

    @Override
    public final boolean offer(Runnable r) {
        if (r == null) {
            Assertions.fail("Cannot add an null pointer as runnable");
            throw null;
        }
        IndexedHashSet queue = this.completionQueue;
        if (queue != null) {
            return queue.addEntry(r, false);
        }
        // After completion, a late handler runs immediately on the caller's thread and false is
        // returned, because nothing is kept.
        r.run();
        return false;
    }

    @Override
    public final boolean isEmpty() {
        // Empty here means the completion stage has finished, not that the queue has no entries.
        return this.completionQueue == null;
    }

    @Override
    public final boolean remove(Runnable r) {
        if (r == null) {
            Assertions.check(false, "Asked to unregisterCompleted a null pointer?");
        }
        return this.completionQueue != null ? this.completionQueue.removeItem(r) : false;
    }

    @Override
    public final boolean shutdownInternal(int code, Object rawReason) {
        if (!StatusCodes.isShutdownCode(code)) {
            Logger6.log("Not a shutdown status: " + StatusCodes.describe(code), 5, "StdShtdn");
            // A code that is not a shutdown code is logged and replaced with a fixed shutdown
            // code.
            code = 40025;
        }
        // Only the first shutdown request goes on; later requests return false.
        if (isShuttingDown()) {
            return false;
        }
        Object reason = rewriteShutdownReason(code, rawReason);
        // The overridable rewrite may itself start shutdown. In that case this call goes on to run
        // hooks only if the hook queue is still attached.
        if (isShuttingDown()) {
            if (this.shutdownQueue == null) {
                return true;
            }
        } else {
            Object marker = ResultConstants.defaultResult;
            boolean reasonIsMarker = reason == marker;
            // An override may change the reason, but not whether it is the default marker; the
            // assertion flags such a change.
            if (reasonIsMarker != (rawReason == marker)) {
                Assertions.check(false, "Illegal reason rewrite by " + this);
            }
            setStatus(code, reason);
        }
        // Raising the depth holds the completion handlers back until every shutdown hook has run,
        // and the decrement below releases that hold.
        this.nestingDepth++;
        stopReason = null;
        IndexedHashSet queue = this.shutdownQueue;
        if (queue != null) {
            if (queue.isEmpty()) {
                this.shutdownQueue = null;
            } else {
                IndexedHashSet pending = this.shutdownQueue;
                if (pending.count != 1) {
                    ChannelIterator channelIterator = pending.createIterator();
                    // The queue is detached before draining, so a hook added by a running hook
                    // runs at once through addShutdownHook.
                    this.shutdownQueue = null;
                    while (channelIterator.hasNext()) {
                        ((Runnable) channelIterator.next()).run();
                    }
                } else {
                    Runnable runnable = (Runnable) pending.getFirst();
                    this.shutdownQueue = null;
                    runnable.run();
                }
            }
        }
        this.nestingDepth--;
        // With no outstanding preventShutdown holds, the completion handlers run right after the
        // hooks.
        runCompletionHandlers();
        return true;
    }

    public final boolean addShutdownHook(Runnable r) {
        IndexedHashSet queue = this.shutdownQueue;
        if (queue != null) {
            return queue.addEntry(r, false);
        }
        // Once shutdown has drained the hooks, a new hook runs immediately and false is returned.
        r.run();
        return false;
    }

    public final void attachChild(TaskQueue child, boolean runAfterInit) {
        DeferredReportRunnable bj = new DeferredReportRunnable(this, child);
        // The shutdown hook is registered only when the child accepted the report runnable and
        // runAfterInit is set.
        if (child.offer(bj) && runAfterInit) {
            addShutdownHook(new DispatchRunnable(child, bj, 6));
        }
    }

    public final boolean addChild(TaskQueue child) {
        // A child whose completion stage has already ended is not linked; the result only says
        // whether this coordinator is still running.
        if (child.isEmpty()) {
            return hasRunningStatus();
        }
        // If this coordinator has already completed, the child is stopped at once with the stored
        // stop reason.
        if (this.completionQueue == null) {
            child.stop(getStopReason());
            return false;
        }
        ChildStopper oj = new ChildStopper(this, child);
        child.offer(oj);
        IndexedHashSet queue = this.shutdownQueue;
        // The shutdown hooks have already run, so the stopper runs now instead of being queued.
        if (queue == null) {
            oj.run();
            return false;
        }
        if (!queue.addEntry(oj, false)) {
            Logger6.log("Child already added: " + child, 5, "StdShtdn");
        }
        return hasRunningStatus();
    }

    public final boolean addChildWithCallback(TaskQueue child) {
        // attachChild runs first, so the report runnable is queued on the child ahead of the
        // stopper that addChild adds.
        attachChild(child, false);
        return addChild(child);
    }

    /**
     * Changes the status only while running and returns the previous code; otherwise returns the
     * current code unchanged.
     */
    public final int setRunningStatus(int code) {
        // A code that is not a running code is logged and ignored.
        if (!StatusCodes.isRunningCode(code)) {
            Logger6.log("Not a running status " + StatusCodes.describe(code), 5, "StdShtdn");
            return this.statusCode;
        } else if (hasRunningStatus()) {
            int previousCode = this.statusCode;
            this.statusCode = code;
            return previousCode;
        } else {
            return this.statusCode;
        }
    }

    public Object rewriteShutdownReason(int code, Object rawReason) {
        return rawReason;
    }
}
