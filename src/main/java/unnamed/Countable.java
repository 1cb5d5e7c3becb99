/*
 * Exposes a single integer count through count().
 */
package unnamed;

public interface Countable {
    int count();
}
