/*
 * Gives Gson a new, empty ArrayDeque each time construct is called, so every deserialized
 * collection fills its own instance.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;

public final class ArrayDequeConstructor
implements ObjectConstructor<Object> {
    public final ConstructorFactory this$0;

    public ArrayDequeConstructor(ConstructorFactory constructorFactory) {
        this$0 = constructorFactory;
    }

    @Override
    public final Object construct() {
        return new ArrayDeque<>();
    }
}
