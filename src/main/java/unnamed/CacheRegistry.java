/*
 * Holds one static, raw-typed HashMap shared across the program, plus a nested interface that maps
 * a RegistryKey to a name.
 */
package unnamed;

import java.util.HashMap;

public final class CacheRegistry {

    /**
     * Static and raw-typed, so every caller shares one map whose keys and values are unchecked.
     */
    public static final HashMap cache = new HashMap<>();

    public interface NameResolver {
        String resolveName(RegistryKey key);
    }
}
