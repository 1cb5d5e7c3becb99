/*
 * Stores a cast function and a base key after tc0.m checks on both; a base key that is itself a y
 * is replaced by its b, so b is never a y.
 */
package unnamed;

public abstract class y<B extends ou.a, E extends B> implements ou.b<E> {
    public final sn0<ou.a, E> a_4;
    public final ou.b<?> b;

    public y(ou.b<B> baseKey, sn0<? super ou.a, ? extends E> safeCast) {
        tc0.m(baseKey, "baseKey");
        tc0.m(safeCast, "safeCast");
        a_4 = (sn0<ou.a, E>) (sn0) safeCast;
        b = baseKey instanceof y ? ((y) baseKey).b : baseKey;
    }
}
