package unnamed;

/**
 * Base class built on an a93 run; its subclasses use only its constructor.
 */
public abstract class RunNode {
    public RunNode(a93 run) {
    }
}
