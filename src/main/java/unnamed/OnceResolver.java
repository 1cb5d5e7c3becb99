/*
 * Settles a single value once, even under concurrent calls. The first compute result stored into
 * _consensus by compare-and-set wins. Every caller, including one whose own computation lost, gets
 * that winning value and passes it to onResolved.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class OnceResolver<T> extends LabeledBase {
    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(OnceResolver.class, Object.class, "_consensus");
    private volatile Object _consensus = AnalyticsTracker2.UNDECIDED;

    @Override
    public final Object transform(Object t) {
        Object result = consensusUpdater.get(this);
        CancelledMarker cancelledMarker = AnalyticsTracker2.UNDECIDED;
        if (result == cancelledMarker) {
            boolean await;
            // compute may run in several threads at once; only one result is kept.
            Object produced = compute((T) t);
            result = consensusUpdater.get(this);
            if (result == cancelledMarker) {
                while (true) {
                    // Retries only while the field is still undecided; once another thread has
                    // stored a value, this result is dropped and theirs is read back.
                    if (consensusUpdater.compareAndSet(this, cancelledMarker, produced)) {
                        await = true;
                        break;
                    } else if (consensusUpdater.get(this) != cancelledMarker) {
                        await = false;
                        break;
                    }
                }
                if (await) {
                    result = produced;
                } else {
                    result = consensusUpdater.get(this);
                }
            }
        }
        onResolved((T) t, result);
        return result;
    }

    public abstract void onResolved(T t, Object obj);

    public abstract Object compute(T t);
}
