package unnamed;

/**
 * Adds no behaviour; construction goes entirely to RunNode.
 */
public final class WrappedSource extends RunNode {
    public WrappedSource(a93 run) {
        super(run);
    }
}
