package unnamed;

/**
 * An abstract observer that forwards to a downstream observer and keeps the
 * upstream as a {@link FusedQueue} when it is one, possibly transforming the
 * element type of the sequence.
 *
 * @param <T> the upstream value type
 * @param <R> the downstream value type
 */
public abstract class FuseableObserverBase<T, R> implements ValueObserver<T>, FusedQueue<R> {
    public final ValueObserver<? super R> downstream;

    public DisposableResource upstream;

    public FusedQueue<T> queue;

    public boolean done;

    public FuseableObserverBase(ValueObserver<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(DisposableResource d) {
        // Keeps d only when DisposableChecks.validate accepts it against the current upstream.
        if (DisposableChecks.validate(this.upstream, d)) {
            this.upstream = d;
            // queue stays null unless the upstream is itself a FusedQueue.
            if (d instanceof FusedQueue) {
                this.queue = (FusedQueue<T>) d;
            }

            // Downstream receives this observer, not the upstream, so dispose and queue calls pass
            // through here.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable t) {
        // Once terminated, a later error goes to reportUndeliverable, and a repeated onComplete is
        // dropped.
        if (done) {
            ErrorHandlers.reportUndeliverable(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }
}
