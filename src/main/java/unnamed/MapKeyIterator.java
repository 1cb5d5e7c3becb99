/*
 * Wraps an iterator over Map.Entry objects so that iteration yields each entry's key.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapKeyIterator extends TransformingIterator {
    @Override
    public final Object transform(Object obj) {
        return ((Map.Entry) obj).getKey();
    }

    public MapKeyIterator(Iterator iterator) {
        super(iterator);
    }
}
