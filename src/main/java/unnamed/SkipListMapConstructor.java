/*
 * Gson object constructor that returns a new, empty ConcurrentSkipListMap from each construct
 * call.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentSkipListMap;

public final class SkipListMapConstructor implements ObjectConstructor<Object> {
    public final ObjectConstructorFactory outer;

    public SkipListMapConstructor(ObjectConstructorFactory owner) {
        this.outer = owner;
    }

    @Override
    public final Object construct() {
        // No comparator is given, so keys sort by natural ordering and must be mutually
        // Comparable.
        return new ConcurrentSkipListMap();
    }
}
