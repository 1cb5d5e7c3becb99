package unnamed;

/**
 * A node whose attributes can be read by name, and named in error messages one by one.
 */
public interface Describable {
    // The attribute's value, or defaultValue when it is absent.
    String getAttribute(String name, String defaultValue);

    AttributedNode withAttribute(String name);
}
