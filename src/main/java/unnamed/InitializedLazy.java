/*
 * Holds a value fixed at construction; getValue returns it, and toString prints it, or "null" when
 * it is null.
 */
package unnamed;

import java.io.Serializable;

public final class InitializedLazy<T> implements ValueHolder2<T>, Serializable {
    public final T valueObj;

    @Override
    public final T getValue() {
        return this.valueObj;
    }

    public InitializedLazy(T value) {
        this.valueObj = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.valueObj);
    }
}
