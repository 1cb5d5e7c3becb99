/*
 * Links a TaskQueue to an ImmediateShutdown peer that depends on it. When run, the task drops
 * itself from the queue if the peer is already shutting down. Otherwise it detaches from the peer
 * and hands the queue's status over to it. Equality and hashing use the identity of the two
 * parties, so a hash-based collection keeps one link per pair.
 */
package unnamed;

public final class EssentialShutdownTask implements Runnable {

    public final TaskQueue service;
    public final ImmediateShutdown peer;
    public final int taskHash;
    public final String reason;

    public EssentialShutdownTask (ImmediateShutdown immShutdown, TaskQueue shutdownRec, String reason) {
        this.service = shutdownRec;
        this.peer = immShutdown;
        // The hash is computed once from both parties, which matches equals comparing the same two
        // parties by reference.
        this.taskHash = ErrorFactory2.combineHash(immShutdown.hashCode(), shutdownRec.hashCode());
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof EssentialShutdownTask) {
            EssentialShutdownTask other = (EssentialShutdownTask) o;
            return other.peer == this.peer && other.service == this.service;
        }
        
        return false;
    }

    @Override
    public final void run() {

        if (this.peer.isShuttingDown()) {
            this.service.remove(this);
        } else {
            // The queue should already be empty at this point; a non-empty queue trips the
            // assertion before the status is handed over.
            if (!this.service.isEmpty()) {
                Assertions.check(false, "prirono.syncexec2.shutdown.ImmShutdown.java(ImmShutdown.java:166)");
            }
            this.peer.removeTask(this);
            // The peer is detached first, so the status handover below cannot run this task again
            // through the peer.
            this.peer.takeOverStatus(this.service, this.reason, "so did essential " + this.service);
        }
    }

    @Override
    public final int hashCode() {
        return this.taskHash;
    }

    @Override
    public final String toString() {
        return "[[" + this.service + " is essential for " + this.peer + "]]";
    }
}
