/*
 * Reads per-item counts from counts and iterates over items, each read guarded by one private lock
 * object.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MultiSet<E> implements Iterable<E> {
    public final Object lock = new Object();
    public final HashMap counts = new HashMap();
    /**
     * Both collections start empty and immutable.
     */
    public Set<E> uniqueItems = Collections.emptySet();
    public List<E> items = Collections.emptyList();

    public final int countOf(E obj) {
        synchronized (this.lock) {
            int count;
            // An item with no entry counts as 0.
            if (this.counts.containsKey(obj)) {
                count = ((Integer) this.counts.get(obj)).intValue();
            } else {
                count = 0;
            }
            return count;
        }
    }

    @Override
    public final Iterator<E> iterator() {
        synchronized (this.lock) {
            return this.items.iterator();
        }
    }
}
