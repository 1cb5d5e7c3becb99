/*
 * RunNode subclass that adds nothing and passes its run straight to the superclass constructor.
 */
package unnamed;

public final class WrappedSource extends RunNode {
    public WrappedSource(NodeRun run) {
        super(run);
    }
}
