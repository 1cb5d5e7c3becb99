/*
 * Function of one argument of type P1 returning R, typed through TypedMarker.
 */
package unnamed;

public interface UnaryFunction<P1, R> extends TypedMarker<R> {
    R invoke(P1 p1);
}
