/*
 * Gson object constructor that always returns a new empty OrderedMap; construct does not use the
 * held registry.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

public final class ObjectCreator implements ObjectConstructor<Object> {
    public final ConstructorRegistry outer;

    public ObjectCreator(ConstructorRegistry registry) {
        this.outer = registry;
    }

    @Override
    public final Object construct() {
        return new OrderedMap<>();
    }
}
