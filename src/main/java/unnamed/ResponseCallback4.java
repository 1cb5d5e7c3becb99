package unnamed;

/**
 * A result callback, called with the Outcome of an operation that produces a T.
 */
public interface ResponseCallback4<T> extends ResultCallback<T> {
}
