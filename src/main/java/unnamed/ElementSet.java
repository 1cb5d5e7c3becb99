/*
 * Wraps an array of BaseController elements so that two sets are equal when their arrays hold
 * equal elements in the same order.
 */
package unnamed;

import java.util.Arrays;

public final class ElementSet {
    public final BaseController[] elements;

    public int cachedHash;

    public ElementSet(BaseController... elements) {
        this.elements = elements;
        int length = elements.length;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ElementSet that = (ElementSet) o;
        return Arrays.equals(elements, that.elements);
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed; the hash is cached, so changing the array afterwards leaves
        // it stale.
        if (cachedHash == 0) {
            cachedHash = 527 + Arrays.hashCode(elements);
        }
        return cachedHash;
    }
}
