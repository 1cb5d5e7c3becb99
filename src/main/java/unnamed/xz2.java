/*
 * Wraps an int read as unsigned: toString widens it with a 0xffffffffL mask, so -1 prints
 * 4294967295, and compareTo flips both sign bits, which maps unsigned order onto signed order.
 */
package unnamed;

public final class xz2 implements Comparable {
    public final int a;

    @Override
    public final int compareTo(Object o) {
        int a = ((xz2) o).a;
        return tc0.p(this.a ^ 0x80000000, a ^ 0x80000000);
    }

    @Override
    public final boolean equals(Object o) {
        int a = this.a;
        return o instanceof xz2 && a == ((xz2) o).a;
    }

    public xz2(int a) {
        this.a = a;
    }

    public static String a(int i) {
        return String.valueOf(i & 0xffffffffL);
    }

    @Override
    public final int hashCode() {
        return a;
    }

    @Override
    public final String toString() {
        return a(a);
    }
}
