/*
 * Base with a shared int bit set: addFlags ORs bits in, and hasFlags needs every mask bit set.
 */
package unnamed;

public abstract class FlagHolder {
    public int flags;

    public final void addFlags(int mask) {
        this.flags = mask | this.flags;
    }

    public final boolean hasFlags(int mask) {
        return (this.flags & mask) == mask;
    }

    public final boolean hasMarkerFlag() {
        return hasFlags(268435456);
    }
}
