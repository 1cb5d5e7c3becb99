package unnamed;

/**
 * What a ThreadDumpReporter makes for a configuration node (createHandler).
 */
public class NodeHandler {
}
