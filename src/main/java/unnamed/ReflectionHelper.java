package unnamed;

/**
 * A marker object told apart by identity, such as ObjectHashMap's stand-in for a null key.
 */
public final class ReflectionHelper {
    public final int kind;

    public ReflectionHelper(int kind) {
        this.kind = kind;
    }
}
