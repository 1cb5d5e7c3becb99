/*
 * A serializable, mutable long whose string form is its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
