/*
 * Supplies a value of type T on request, taking no arguments.
 */
package unnamed;

public interface ValueProvider<T> {
    T getValue();
}
