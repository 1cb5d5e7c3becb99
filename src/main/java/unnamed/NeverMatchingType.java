/*
 * An AlgorithmType whose match check rejects every element; the constructor ignores its third
 * argument.
 */
package unnamed;

public final class NeverMatchingType extends AlgorithmType {
    public NeverMatchingType(String name, int ordinal, int extra) {
        super(name, ordinal);
    }

    @Override
    public boolean matches(AttributedNode2 element) {
        return false;
    }
}
