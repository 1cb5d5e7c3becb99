/*
 * Algorithm type built as "symmetric" with 22, matching only PrefixStreamNode instances,
 * subclasses included.
 */
package unnamed;

public final class SymmetricKeyType extends AlgorithmType {

        @Override
        public final boolean matches(AttributedNode2 obj) {
            return obj instanceof PrefixStreamNode;
        }

    public SymmetricKeyType() {
        super("symmetric", 22);
    }
}
