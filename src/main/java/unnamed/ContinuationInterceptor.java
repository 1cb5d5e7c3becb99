/*
 * Context element that wraps continuations before they run and later releases them; the nested Key
 * singleton identifies it within a context.
 */
package unnamed;

public interface ContinuationInterceptor extends CoroutineContext.Element {
	/**
	 * Set once when the interface initializes, from initStartValue, which returns 0.
	 */
	public static final int START_VALUE = initStartValue();
	public static final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
		public static final Key INSTANCE = new Key();
	}
	public abstract <T> CoroutineContinuation<T> interceptContinuation(CoroutineContinuation<? super T> coroutineContinuation);
	public abstract void releaseInterceptedContinuation(CoroutineContinuation<?> coroutineContinuation);
	static int initStartValue() {
		return 0;
	}
}
