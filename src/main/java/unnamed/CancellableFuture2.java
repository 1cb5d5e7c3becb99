/*
 * Tracks a lifecycle in one volatile state field that changes only by compare-and-set through
 * STATE_UPDATER. cancel moves any state except STATE_COMPLETED to STATE_CANCELLED. tryResume turns
 * STATE_REGISTERED into a one-element list, then appends each later clause to a fresh copy of that
 * list. Both re-read and retry when another thread changes the field between their read and their
 * swap.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Unit;

public final class CancellableFuture2<R> extends AbstractBase implements Cancellable, ItemActionListener2 {

    private volatile Object state;
    /**
     * Compare-and-set compares by reference, so the RequestState sentinels only match when they
     * are the same shared objects.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(CancellableFuture2.class, Object.class, "state");
    public Object loadState;

    public final class CancelledState {
    }

    @Override
    public final TaskContext getContext() {
        return null;
    }

    @Override
    public final void cancel(Throwable cause) {
        Object obj;
        AtomicReferenceFieldUpdater updater = STATE_UPDATER;
        // Retries until the swap lands, so a state changed by another thread is re-checked rather
        // than overwritten blindly. An already cancelled state is simply set to the same value
        // again.
        do {
            obj = updater.get(this);
            if (obj == RequestState.STATE_COMPLETED) {
                return;
            }
        } while (!updater.compareAndSet(this, obj, RequestState.STATE_CANCELLED));
    }

    @Override
    public final Object invoke(Object cause) {
        // The cast runs before any state change, so a non-Throwable argument throws
        // ClassCastException and leaves the state untouched.
        cancel((Throwable) cause);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void clearResult() {
        this.loadState = UnitValue.INSTANCE;
    }

    @Override
    public final boolean trySelect(Object clause, Object result) {
        return tryResume(clause) == 0;
    }

    @Override
    public final void onItemAction(CleanableSegment<?> segment, int index) {
    }

    // Returns 1 once the clause is recorded, 2 if cancelled, 3 if already completed.
    public final int tryResume(Object clause) {
        // A PendingState makes this loop spin with no pause until another thread replaces it.
        while (true) {
            AtomicReferenceFieldUpdater updater = STATE_UPDATER;
            Object current = updater.get(this);
            if (current instanceof PendingState) {
                continue;
            }
            if (ObjectChecks.areEqual(current, RequestState.STATE_COMPLETED) || (current instanceof CancellableFuture2.CancelledState)) {
                return 3;
            }
            if (ObjectChecks.areEqual(current, RequestState.STATE_CANCELLED)) {
                return 2;
            }
            Object next;
            if (ObjectChecks.areEqual(current, RequestState.STATE_REGISTERED)) {
                // A new list is built rather than the old one being changed, so the swap below
                // compares against the exact list read. For example, REGISTERED followed by
                // clauses a and b leaves [a, b].
                next = AppUtils2.listOf(clause);
            } else if (current instanceof List) {
                next = ListUtils.plus((Collection) current, clause);
            } else {
                throw new IllegalStateException(("Unexpected state: " + current).toString());
            }
            // Repeats the swap only while the field still holds current. Once another thread
            // changes it, the outer loop re-reads the field and classifies it again.
            do {
                if (updater.compareAndSet(this, current, next)) {
                    return 1;
                }
            } while (updater.get(this) == current);
        }
    }
}
