package unnamed;

/**
 * Lookup by key in a map-like collection.
 */
public interface KeyedAccess {
    boolean containsKey(Object key);

    Object get(Object key);

    Object firstKey();

    // Copies the keys into the array and returns how many were written.
    int keysToArray(Object[] keys);
}
