/*
 * Holds one process-wide raw ConcurrentHashMap in a public, reassignable static field.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedCache {
    public static ConcurrentHashMap cache = new ConcurrentHashMap();
}
