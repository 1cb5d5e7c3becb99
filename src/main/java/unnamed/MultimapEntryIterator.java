/*
 * Walks each key-value pair of the grouped map as a flat sequence of KeyValueEntry objects. An
 * outer iterator steps through the map's entries, while an inner iterator steps through the values
 * of the current key.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MultimapEntryIterator extends ReadOnlyIterator {
    public final com.google.common.collect.g multimap;
    public final Iterator<? extends Map.Entry<Object, ? extends com.google.common.collect.d<Object>>> asMapItr;
    public Object currentKey;
    public Iterator<Object> valueItr;

    public MultimapEntryIterator(com.google.common.collect.g multimap) {
        this.multimap = multimap;
        asMapItr = multimap.map.entrySet().g_3();
        currentKey = null;
        // Starting with an empty inner iterator makes the first next() call load the first key.
        valueItr = IteratorSupport.EmptyIterator.EMPTY;
    }

    @Override
    public final boolean hasNext() {
        return valueItr.hasNext() || asMapItr.hasNext();
    }

    @Override
    public final Object next() {
        // When the current key's values run out, the next map entry's key and values replace them.
        if (!valueItr.hasNext()) {
            Map.Entry<Object, ? extends com.google.common.collect.d<Object>> entry = asMapItr.next();
            currentKey = entry.getKey();
            valueItr = entry.getValue().g_3();
        }
        Object k = currentKey;
        Objects.requireNonNull(k);
        return new KeyValueEntry<>(k, valueItr.next());
    }
}
