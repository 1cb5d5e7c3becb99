package unnamed;

/**
 * What XmlParser reads at document level: the attributes of the XML declaration, the DOCTYPE
 * name and the top-level nodes.
 */
public final class DocumentState {
    public Object xmlDeclaration = new ObjectHashMap(8);
    public String doctype;
    public Object root;
}
