package unnamed;

/**
 * One attribute of a node, named in error messages as the node's debug text plus the attribute.
 */
public final class NodeAttribute implements AttributedNode {
    public final XmlNode node;
    public final String name;

    public NodeAttribute(XmlNode node, String name) {
        this.node = node;
        this.name = name;
    }

    @Override
    public String describe() {
        return this.node.toDebugString(this.name);
    }
}
