package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.NonDisposableHandle;

/**
 * A continuation that hands the first result it is resumed with to its delegate; later results
 * are dropped. state is ActiveState until then and the result after; decision holds the decision
 * bits that CoreUtils.tryResumeState resets when it reuses an instance.
 */
public class CancellableContinuation<T> implements Continuation<T> {
    public static final AtomicReferenceFieldUpdater<CancellableContinuation, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(CancellableContinuation.class, Object.class, "state");
    public static final AtomicIntegerFieldUpdater<CancellableContinuation> DECISION =
            AtomicIntegerFieldUpdater.newUpdater(CancellableContinuation.class, "decision");
    public final Continuation<T> delegate;
    public final int resumeMode;
    public volatile Object state = ActiveState.INSTANCE;
    public volatile int decision = 536870911;
    // The handle that ties this continuation to its parent job, if any.
    public DisposableHandle parentHandle;

    public CancellableContinuation(Continuation<T> delegate, int resumeMode) {
        this.delegate = delegate;
        this.resumeMode = resumeMode;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        if (STATE.compareAndSet(this, ActiveState.INSTANCE, result)) {
            delegate.resumeWith(result);
        }
    }

    // Unties this continuation from its parent job, so the parent no longer cancels it.
    public final void detachChild() {
        DisposableHandle handle = parentHandle;
        if (handle != null) {
            handle.dispose();
            parentHandle = NonDisposableHandle.INSTANCE;
        }
    }
}
