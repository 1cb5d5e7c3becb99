/*
 * Collects analytics key-value pairs in a map and keeps a separate list of keys marked as removed.
 * Storing a key with put requires a non-null value and takes the key off the removed list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class AnalyticsParams {
    public final HashMap params = new HashMap();
    public final ArrayList removedKeys = new ArrayList();

    public final AnalyticsParams put(String key, Object value) {
        params.put(key, Objects.requireNonNull(value));
        removedKeys.remove(key);
        return this;
    }

    /**
     * Boxes the length as a Long under "exo_len" on the given instance and returns that same
     * instance.
     */
    public static AnalyticsParams withLength(AnalyticsParams info, long value){
        info.put("exo_len", value);
        return info;
    }
}
