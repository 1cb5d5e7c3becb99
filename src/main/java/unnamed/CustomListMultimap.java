/*
 * Keeps a key-to-collection map, which is handed to the superclass, and a supplier whose get()
 * produces the List returned by A_2 and t. The supplier field is transient, so custom
 * serialization writes it and then the result of s() after the default fields. Reading restores
 * them in that same order.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CustomListMultimap<K, V> extends com.google.common.collect.a<K, V> {
    private static final long serialVersionUID = 0;
    public transient ListSupplier<? extends List<V>> factory;

    public CustomListMultimap(Map<K, Collection<V>> map, ListSupplier<? extends List<V>> supplier) {
        super(map);
        factory = supplier;
    }

    /**
     * Reads in the exact order writeObject wrote: the supplier first, then the map passed to x. A
     * null for either throws NullPointerException.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        Object readObject = stream.readObject();
        Objects.requireNonNull(readObject);
        factory = (ListSupplier) readObject;
        Object readObject2 = stream.readObject();
        Objects.requireNonNull(readObject2);
        x((Map) readObject2);
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(factory);
        stream.writeObject(s());
    }

    @Override
    public List<V> A_2() {
        return this.factory.get();
    }

    @Override
    public Map<K, Collection<V>> d() {
        return u();
    }

    @Override
    public Set<K> f() {
        return v();
    }

    @Override
    public Collection t() {
        return this.factory.get();
    }
}
