/*
 * Text-only node with the fixed tag <pcdata>, a fresh empty map and list, and the given node, if
 * any, passed as its parent Identity.
 */
package unnamed;

public final class PcDataNode extends ConfigNode {
    public String text;

    @Override
    public final String getText() {
        return this.text;
    }

    public PcDataNode(AttributedNode node, String text) {
        super("<pcdata>", new ObjectHashMap(), new PooledLinkedList(), node == null ? null : (Identity) node);
        this.text = text;
    }
}
