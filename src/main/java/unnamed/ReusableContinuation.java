package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/**
 * A continuation intercepted by a dispatcher that can park one CancellableContinuation in
 * reusableState for CoreUtils.tryResumeState to claim again (REUSABLE_STATE and STATE_UPDATER are
 * the same field).
 */
public class ReusableContinuation<T> implements Continuation<T> {
    public static final AtomicReferenceFieldUpdater<ReusableContinuation, Object> REUSABLE_STATE =
            AtomicReferenceFieldUpdater.newUpdater(ReusableContinuation.class, Object.class, "reusableState");
    public static final AtomicReferenceFieldUpdater<ReusableContinuation, Object> STATE_UPDATER = REUSABLE_STATE;
    public final ContinuationInterceptor dispatcher;
    public final Continuation<T> continuation;
    public volatile Object reusableState;

    public ReusableContinuation(ContinuationInterceptor dispatcher, Continuation<T> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
