package unnamed;

/**
 * Holder for three timing values.
 */
final public class TimeRecord {

    /**
     * Plain mutable fields. Nothing here keeps the three values consistent.
     */
    public long startMillis;

    public long endMillis;

    public long elapsedMillis;
}
