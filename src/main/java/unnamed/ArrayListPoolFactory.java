/*
 * Supplies a new, empty ArrayList each time the object pool asks for an instance.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayListPoolFactory implements ObjectPools.Factory {
    @Override
    public final Object create() {
        return new ArrayList<>();
    }
}
