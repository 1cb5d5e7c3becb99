/*
 * A continuation that exposes its context and is resumed with one result object.
 */
package unnamed;

public interface CoroutineContinuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
