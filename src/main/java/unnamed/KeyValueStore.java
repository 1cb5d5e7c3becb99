/*
 * Marker subtype of KeyValueCollection that adds no members of its own.
 */
package unnamed;

public interface KeyValueStore<K, V>
        extends KeyValueCollection<K, V> {
}
