/*
 * Abstract base type that is at once an Observable2 and an Observer over the same value type T.
 */
package unnamed;

public abstract class AbstractGenericHolder<T> extends Observable2<T> implements Observer<T> {
}
