package unnamed;

/**
 * An address property that applies only to the nodes of one kind; matches tells them apart.
 */
public abstract class AlgorithmType extends AddressProperty {
    public AlgorithmType(String name, int flags) {
        super(name, flags);
    }

    public abstract boolean matches(AttributedNode2 node);

    @Override
    public boolean isApplicable(AttributedNode2 node) {
        return matches(node);
    }
}
