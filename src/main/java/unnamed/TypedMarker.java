/*
 * Empty generic interface with type parameter R and no members, usable only as a type marker.
 */
package unnamed;

public interface TypedMarker<R> {}
