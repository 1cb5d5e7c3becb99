/*
 * Starts a suspend function according to the chosen mode, with overloads for functions with and
 * without a receiver. DEFAULT creates and intercepts the coroutine and resumes it cancellably,
 * LAZY does nothing, ATOMIC intercepts and resumes it with plain resumeWith, and UNDISPATCHED
 * calls the function directly on the current thread. In every started mode, failures are reported
 * to the completion continuation.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public enum CoroutineStart {
	DEFAULT,
	LAZY,
	ATOMIC,
	UNDISPATCHED;
	public final boolean isLazy() {return this == LAZY;}
	public final <T> void invoke(SuspendFunction<? super CoroutineContinuation<? super T>, ? extends Object> suspendFunction, CoroutineContinuation<? super T> coroutineContinuation) {
		// Dispatch is by ordinal, so reordering the constants changes behaviour: 0 is DEFAULT, 1
		// LAZY (no-op), 2 ATOMIC, 3 UNDISPATCHED.
		int ordinal = ordinal();
		if (ordinal == 0) {
			try {
				CoroutineUtils.resumeCancellableWith(ELXIntegerCache.intercepted(ELXIntegerCache.createCoroutineUnintercepted(suspendFunction, coroutineContinuation)), Unit.INSTANCE, null);
			} catch (Throwable th) {
				// A start failure is delivered to the completion and also rethrown to the caller.
				coroutineContinuation.resumeWith(CoroutineUtils.createFailure(th));
				throw th;
			}
		} else if (ordinal == 1) {
		} else if (ordinal == 2) {
			Intrinsics.checkNotNullParameter(suspendFunction, "<this>");
			Intrinsics.checkNotNullParameter(coroutineContinuation, "completion");
			// Unlike DEFAULT, this resumes through plain resumeWith rather than
			// resumeCancellableWith.
			ELXIntegerCache.intercepted(ELXIntegerCache.createCoroutineUnintercepted(suspendFunction, coroutineContinuation)).resumeWith(Unit.INSTANCE);
		} else if (ordinal == 3) {
			Intrinsics.checkNotNullParameter(coroutineContinuation, "completion");
			Object objInvoke;
			try {
				CoroutineContext coroutineContext = coroutineContinuation.getContext();
				// The coroutine's thread context is installed for the direct call and restored in
				// finally, even when the function throws.
				Object objUpdateThreadContext = ThreadContext_commonKt.updateThreadContext(coroutineContext, null);
				try {
					TypeIntrinsics.beforeCheckcastToFunctionOfArity(suspendFunction, 1);
					objInvoke = suspendFunction.invoke(coroutineContinuation);
				} finally {
					ThreadContext_commonKt.restoreThreadContext(coroutineContext, objUpdateThreadContext);
				}
			} catch (Throwable th2) {
				// Here the failure goes only to the completion; nothing is rethrown.
				coroutineContinuation.resumeWith(CoroutineUtils.createFailure(th2));
				return;
			}
			// The suspension marker means the function will resume the completion itself later;
			// any other value is the finished result, delivered at once.
			if (objInvoke != CoroutineState.COROUTINE_SUSPENDED) {
				coroutineContinuation.resumeWith(objInvoke);
			}
		} else {
			throw new NoWhenBranchMatchedException();
		}
	}
	public final <R, T> void invoke(SuspendFunction2<? super R, ? super CoroutineContinuation<? super T>, ? extends Object> suspendFunction, R receiver, CoroutineContinuation<? super T> coroutineContinuation) {
		int ordinal = ordinal();
		if (ordinal == 0) {
			// With a receiver, DEFAULT delegates entirely to startCoroutine, with no local catch.
			AppUtils2.startCoroutine(suspendFunction, receiver, coroutineContinuation);
		} else if (ordinal == 1) {
		} else if (ordinal == 2) {
			Intrinsics.checkNotNullParameter(suspendFunction, "<this>");
			Intrinsics.checkNotNullParameter(coroutineContinuation, "completion");
			ELXIntegerCache.intercepted(ELXIntegerCache.createCoroutineUnintercepted(suspendFunction, receiver,
			        coroutineContinuation)).resumeWith(Unit.INSTANCE);
		} else if (ordinal == 3) {
			Intrinsics.checkNotNullParameter(coroutineContinuation, "completion");
			Object objInvoke;
			try {
				CoroutineContext coroutineContext = coroutineContinuation.getContext();
				Object objUpdateThreadContext = ThreadContext_commonKt.updateThreadContext(coroutineContext, null);
				try {
					// Arity 2 because the receiver precedes the continuation.
					TypeIntrinsics.beforeCheckcastToFunctionOfArity(suspendFunction, 2);
					objInvoke = suspendFunction.invoke(receiver, coroutineContinuation);
				} finally {
					ThreadContext_commonKt.restoreThreadContext(coroutineContext, objUpdateThreadContext);
				}
			} catch (Throwable th) {
				coroutineContinuation.resumeWith(CoroutineUtils.createFailure(th));
				return;
			}
			if (objInvoke != CoroutineState.COROUTINE_SUSPENDED) {
				coroutineContinuation.resumeWith(objInvoke);
			}
		} else {
			throw new NoWhenBranchMatchedException();
		}
	}
}
