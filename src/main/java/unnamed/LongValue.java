/*
 * Holds a mutable long starting at zero; toString() prints just the number.
 */
package unnamed;

public final class LongValue extends PathProvider {
    public long value;

    public LongValue() {
        super(3);
        value = 0;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
