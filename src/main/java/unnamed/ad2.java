/*
 * Lazily computes a value once and caches it in b, which starts as the UNSET marker. getValue()
 * runs the initializer only while b is unset. Several threads may run it at once, but a
 * compare-and-set keeps the first stored result and the others return that value. After success
 * the initializer is dropped, and serialization swaps the holder for an ax0 wrapping the value.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ad2<T> implements ValueHolder2<T>, Serializable {
    /**
     * The updater finds the field by the name "b", so renaming that field makes class
     * initialization fail.
     */
    public static final AtomicReferenceFieldUpdater<ad2, Object> c = AtomicReferenceFieldUpdater.newUpdater(ad2.class,
            Object.class, "b");
    public volatile qn0<? extends T> a;
    public volatile Object b;

    public ad2(qn0<? extends T> initializer) {
        this.a = initializer;
        b = AppHelpers.UNSET;
    }

    @Override
    public final T getValue() {
        Object value = this.b;
        AppHelpers unset = AppHelpers.UNSET;
        if (value != unset) {
            return (T) value;
        }
        qn0<? extends T> initializer = this.a;
        // A null initializer means another thread already stored a value and cleared it, so the
        // read of b below returns that value.
        if (initializer != null) {
            T newValue = initializer.invoke();
            AtomicReferenceFieldUpdater updater = ad2.c;
            while (true) {
                boolean stored;
                if (updater.compareAndSet(this, unset, newValue)) {
                    stored = true;
                } else {
                    // Retry while the field still holds the unset marker.
                    if (updater.get(this) == unset) {
                        continue;
                    }
                    stored = false;
                }
                if (stored) {
                    this.a = null;
                    return newValue;
                }
                break;
            }
        }
        return (T) this.b;
    }

    @Override
    public final String toString() {
        // Reads b directly, so printing never triggers the initializer.
        return (b != AppHelpers.UNSET ? 1 : 0) != 0 ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    private final Object writeReplace() {
        // Serializing forces initialization, because the written form holds the value and not the
        // initializer.
        return new ax0<>(getValue());
    }
}
