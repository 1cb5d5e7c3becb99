package unnamed;

/**
 * Something a DataException can point at: a node, or a reader's position in its source.
 */
public interface AttributedNode {
    // The label put in front of an error message, e.g. a node's tag and location.
    String describe();
}
