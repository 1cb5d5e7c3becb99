/*
 * Single shared function that casts its argument to ug2, passes it to tc0.m with the label "it",
 * and returns its iterator.
 */
package unnamed;

public final class IteratorMapper extends a41 implements sn0 {
    public static final IteratorMapper INSTANCE = new IteratorMapper();

    public IteratorMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ug2 sequence = (ug2) obj;
        tc0.m(sequence, "it");
        return sequence.iterator();
    }
}
