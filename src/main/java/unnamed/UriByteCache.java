/*
 * Keeps at most four Uri-to-bytes entries in insertion order (accessOrder is false) and evicts the
 * oldest.
 */
package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UriByteCache extends LinkedHashMap<Uri, byte[]> {
    public final int maxEntries;

    public UriByteCache(int initialCapacity) {
        super(initialCapacity, 1.0F, false);
        this.maxEntries = 4;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<Uri, byte[]> uriEntry) {
        // Runs after each put, so the fifth distinct key evicts the first one.
        return this.size() > this.maxEntries;
    }
}
