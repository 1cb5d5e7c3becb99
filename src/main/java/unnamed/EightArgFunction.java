/*
 * Marker type for an eight-parameter function yielding R; it declares nothing beyond TypedMarker.
 */
package unnamed;

public interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> extends TypedMarker<R> {
}
