/*
 * Base for suspend lambdas that may only run with the empty coroutine context. The constructor
 * rejects a continuation carrying any other context, and getContext always reports the empty one.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class RestrictedSuspendLambda extends ContinuationBase {
    public RestrictedSuspendLambda(Continuation<Object> continuation2) {
        super(continuation2);
        if (continuation2 != null && continuation2.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
