package unnamed;

/**
 * A node that can name its source and write itself out as an XML tree.
 */
public interface Resolvable extends AttributedNode {
    Identity getIdentity();

    ConfigNode buildTree();
}
