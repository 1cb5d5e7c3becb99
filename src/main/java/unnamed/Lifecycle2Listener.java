/*
 * Marker subtype of Lifecycle2 that adds no members of its own.
 */
package unnamed;

public interface Lifecycle2Listener extends Lifecycle2 {
}
