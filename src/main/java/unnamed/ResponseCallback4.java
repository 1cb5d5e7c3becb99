package unnamed;

/**
 * A result callback whose error type is always ResponseError.
 */
public interface ResponseCallback4<T> extends ResultCallback<T, ResponseError> {
}
