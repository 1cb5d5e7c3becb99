/*
 * Keeps a raw list of registrations, each pairing a class with the TypeHandler for values of that
 * type.
 */
package unnamed;

import java.util.ArrayList;

public final class HandlerRegistry {
    public final ArrayList registrations = new ArrayList<>();

    public static final class Registration<T> {
        public final Class<T> type;

        public final TypeHandler<T> handler;

        public Registration(Class<T> type, TypeHandler<T> handler) {
            this.type = type;
            this.handler = handler;
        }
    }
}
