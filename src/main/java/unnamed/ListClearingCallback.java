/*
 * Pool resetter that empties a List so it can be reused without old elements.
 */
package unnamed;

import java.util.List;

public final class ListClearingCallback implements ObjectPools.Resetter {
    @Override
    public final void reset(Object t) {
        ((List) t).clear();
    }
}
