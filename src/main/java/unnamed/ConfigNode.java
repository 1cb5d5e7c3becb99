package unnamed;

/**
 * A mutable XML element: its tag name, attributes, child nodes and the place it was read from.
 * Attributes and children left null are created empty.
 */
public class ConfigNode extends XmlNode implements XmlNodeBase {
    public final String name;
    public final EntryMapView attributes;
    public final ChildList children;
    public final Identity location;

    public ConfigNode(String name, EntryMapView attributes, ChildList children, Identity location) {
        this.name = name;
        this.attributes = attributes != null ? attributes : new ObjectHashMap();
        this.children = children != null ? children : new PooledLinkedList();
        this.location = location;
    }

    /**
     * A deep copy: text nodes stay text nodes, elements get copies of their attributes and of
     * each child.
     */
    public static ConfigNode copyOf(XmlNode node) {
        if (node.getText() != null) {
            return new PcDataNode(node.getLocation(), node.getText());
        }
        PooledLinkedList children = new PooledLinkedList();
        ChannelIterator it = node.getChildren().iterator();
        while (it.hasNext()) {
            children.add(copyOf((XmlNode) it.next()));
        }
        return new ConfigNode(node.getTagName(), new ObjectHashMap(node.getAttributes()), children, node.getLocation());
    }

    @Override
    public String getAttribute(String name, String defaultValue) {
        Object value = this.attributes.get(name);
        return value == null ? defaultValue : value.toString();
    }

    @Override
    public boolean hasAttribute(String name) {
        return this.attributes.containsKey(name);
    }

    public void set(String name, String value) {
        this.attributes.put(name, value);
    }

    public void appendChild(XmlNode child) {
        this.children.add(child);
    }

    @Override
    public AttributeMap getAttributes() {
        return this.attributes;
    }

    @Override
    public ChildList getChildren() {
        return this.children;
    }

    @Override
    public String getTagName() {
        return this.name;
    }

    // Elements hold no text of their own; PcDataNode does.
    @Override
    public String getText() {
        return null;
    }

    @Override
    public Identity getLocation() {
        return this.location;
    }
}
