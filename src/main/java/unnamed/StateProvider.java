/*
 * Interface for any object that can report its current State through a single getter.
 */
package unnamed;

public interface StateProvider {
    State getState();
}
