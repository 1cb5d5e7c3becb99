package unnamed;

/**
 * Collects the nodes of one level while XmlParser reads it. Text read between nodes becomes a
 * PcDataNode when the next node comes or at finish; text that holds only whitespace is dropped.
 */
public final class NodeBuilder {
    public final PooledLinkedList nodes = new PooledLinkedList();
    // Text read since the last node.
    public final StringBuilderLite text = new StringBuilderLite();
    // Where the pending text starts, or null while it holds only whitespace: XmlParser sets it to
    // document.doctype for whitespace, which this builder's own document leaves unset.
    public Object position;
    public final DocumentState document = new DocumentState();
    // Handed on from a builder to the builders of its child elements.
    public Object context;

    // The parser that fills it; the builder takes nothing from it.
    public NodeBuilder(XmlParser parser) {
    }

    // The pending text, to append to; source is where it starts unless text has started already.
    public final StringBuilderLite textFor(Identity source) {
        if (position == null) {
            position = source;
        }
        return text;
    }

    public final void addNode(ConfigNode node) {
        finish();
        nodes.add(node);
    }

    // Closes the pending text.
    public final void finish() {
        if (position != null) {
            nodes.add(new PcDataNode((Identity) position, text.toString()));
        }
        text.length = 0;
        position = null;
    }
}
