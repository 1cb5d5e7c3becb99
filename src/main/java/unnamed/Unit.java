package unnamed;

/**
 * The 'Unit' type is used to declare operations that have no meaningful return value.
 */
public final class Unit {
    /**
     * Single shared instance, returned where no value is produced.
     */
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        // Prints the same text as Kotlin's own Unit object.
        return "kotlin.Unit";
    }
}
