/*
 * Mutable holder for a label with an offset, length and count.
 */
package unnamed;

public final class TimedRange {
    public String label;
    public int offset;
    public int length;
    public int count;
}
