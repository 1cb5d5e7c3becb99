/*
 * Entry collection view that sends every operation to the owning map held in this$0, so the view
 * and the map always agree.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Map;

public abstract class EntrySetView<K, V> extends AbstractCollection<Map.Entry<K, V>> {
    @Override
    public final void clear() {
        ((com.google.common.collect.c.a) this).this$0.clear();
    }

    @Override
    public final boolean contains(Object entry) {
        // Non-entry objects are never contained, and removing them is a no-op returning false.
        if (!(entry instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry2 = (Map.Entry) entry;
        // Membership is decided by passing the entry's key and value to the owning map's b.
        return ((com.google.common.collect.c.a) this).this$0.b(entry2.getKey(), entry2.getValue());
    }

    @Override
    public final boolean remove(Object entry) {
        if (!(entry instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry2 = (Map.Entry) entry;
        return ((com.google.common.collect.c.a) this).this$0.remove(entry2.getKey(), entry2.getValue());
    }

    @Override
    public final int size() {
        return ((com.google.common.collect.c.a) this).this$0.size();
    }
}
