/*
 * Single-method interface that maps one value of type T to a result of type U.
 */
package unnamed;

public interface Function<T, U> {
    U apply(T t);
}
