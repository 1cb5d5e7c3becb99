/*
 * Base for coroutine dispatchers that act as the context's continuation interceptor.
 * interceptContinuation wraps each continuation in a ReusableContinuation.
 * releaseInterceptedContinuation waits until the claimed marker clears, then releases any
 * cancellable handle left in that continuation's state. get and minusKey accept both the plain
 * interceptor key and polymorphic CastingKey keys.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public abstract class Dispatcher2 extends ContextElementBase implements ContinuationInterceptor {
    public static final Key KEY = new Key();

    public abstract void dispatch(CoroutineContext context, Runnable block);

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // For an ordinary key, only the interceptor key itself finds this element; any other key
        // gives null.
        if (!(key instanceof CastingKey))
            return (E)((ContinuationInterceptor.Key.INSTANCE == key) ? this : null);
        CastingKey castingKey = (CastingKey)key;
        CoroutineContext.Key ownKey = getKey();
        Intrinsics.checkNotNullParameter(ownKey, "key");
        boolean matches = false;
        // A casting key matches when it is this element's own key or has that key as its base. The
        // key's safe-cast then decides whether this element is returned.
        if (ownKey == castingKey || castingKey.baseKey == ownKey)
            matches = true;
        return (E)(matches ? castingKey.safeCast.invoke(this) : null);
    }

    public boolean isDispatchNeeded() {
        // Only the unconfined dispatcher skips dispatching; every other subclass reports that
        // dispatch is needed.
        return !(this instanceof UnconfinedDispatcher);
    }

    @Override
    public final <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        return (Continuation<T>)new ReusableContinuation(this, continuation);
    }

    @Override
    public final void releaseInterceptedContinuation(Continuation<?> continuation) {
        // The cast requires a continuation produced by interceptContinuation.
        ReusableContinuation dispatched = (ReusableContinuation) continuation;
        AtomicReferenceFieldUpdater updater = ReusableContinuation.STATE_UPDATER;
        // Spin while another thread still holds the claimed marker.
        while (updater.get(dispatched) == ErrorFactory2.REUSABLE_CLAIMED) {}
        Object state = ReusableContinuation.STATE_UPDATER.get(dispatched);
        CancellableHandle cancellable;
        // After the spin, a state that is a CancellableHandle is released; any other state leaves
        // nothing to release.
        if (state instanceof CancellableHandle) {
            cancellable = (CancellableHandle) state;
        } else {
            cancellable = null;
        }
        if (cancellable != null) {
            cancellable.release();
        }
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!(key instanceof CastingKey))
            return (CoroutineContext)((ContinuationInterceptor.Key.INSTANCE == key) ? EmptyContext.INSTANCE : this);
        CastingKey castingKey = (CastingKey)key;
        CoroutineContext.Key ownKey = getKey();
        Intrinsics.checkNotNullParameter(ownKey, "key");
        boolean matches = false;
        if (ownKey == castingKey || castingKey.baseKey == ownKey)
            matches = true;
        // Removal gives the empty context only when the key matches and the safe-cast accepts this
        // element. Otherwise the context is returned unchanged.
        return (CoroutineContext)((matches && ((CoroutineContext.Element)castingKey.safeCast.invoke(this)) != null) ? EmptyContext.INSTANCE : this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + ReflectionHelper.hexAddress(this);
    }

    public Dispatcher2() {
        super(ContinuationInterceptor.Key.INSTANCE);
    }

    public static final class Key extends CastingKey<ContinuationInterceptor, Dispatcher2> {
        public Key() {
            super(ContinuationInterceptor.Key.INSTANCE, DispatcherKeySelector.INSTANCE);
        }
    }
}
