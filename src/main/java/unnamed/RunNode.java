package unnamed;

/**
 * Base class built on a NodeRun; its subclasses use only its constructor.
 */
public abstract class RunNode {
    public RunNode(NodeRun run) {
    }
}
