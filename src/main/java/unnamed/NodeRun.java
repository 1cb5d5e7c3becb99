package unnamed;

/**
 * The run that a RunNode is built on; its callers use no members of it.
 */
public interface NodeRun {
}
