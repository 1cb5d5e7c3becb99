/*
 * Receives one Outcome carrying a value of type T.
 */
package unnamed;

public interface ResultCallback<T> {
    void onResult(Outcome<T> result);
}
