package unnamed;

/**
 * A node that can tell whether it holds an attribute at all, whatever its value.
 */
public interface XmlNodeBase {
    boolean hasAttribute(String name);
}
