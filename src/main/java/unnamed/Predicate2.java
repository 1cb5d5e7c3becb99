/*
 * A single-method test on one value of type T that returns a boolean.
 */
package unnamed;

public interface Predicate2<T> {
    boolean apply(T input);
}
