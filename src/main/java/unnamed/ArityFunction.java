package unnamed;

/**
 * @param <R> return type of the function
 */
public interface ArityFunction<R> extends TypedMarker<R> {
    /**
     * Returns the arity as an int. R is the result type carried by TypedMarker.
     */
    int getArity();
}
