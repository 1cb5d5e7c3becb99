/*
 * Keeps SourceFactory encoders paired with the data class each handles. Lookups are synchronized
 * and return the first entry, in list order, whose class equals the requested class or is a
 * supertype of it.
 */
package unnamed;

import java.util.ArrayList;

public final class EncoderRegistry {
    public final ArrayList<Entry<?>> encoders = new ArrayList<>();

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final SourceFactory<T> encoder;

        public Entry(Class<T> dataClass, SourceFactory<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }

    @SuppressWarnings("unchecked")
    public final synchronized <Z> SourceFactory<Z> getEncoder(Class<Z> dataClass) {
        int size = this.encoders.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = this.encoders.get(i);
            // Because the scan stops at the first assignable match, a broad class registered early
            // shadows narrower classes registered later.
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return (SourceFactory<Z>) entry.encoder;
            }
        }
        // Null signals that no registered class accepts the requested one.
        return null;
    }
}
