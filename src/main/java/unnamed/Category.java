package unnamed;

/**
 * The client's configuration as its components read it: the configuration node (value) and the
 * kind given with it.
 */
public final class Category implements Describable {
    public final XmlNode value;
    public final int kind;
    // Address aliases (an ObjectHashMap of endpoint or address to its replacement); null for none
    public Object mappings;

    public Category(XmlNode value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    // A kind alone, with no configuration node
    public Category(int kind) {
        this(null, kind);
    }

    @Override
    public String getAttribute(String name, String defaultValue) {
        return this.value.getAttribute(name, defaultValue);
    }

    @Override
    public AttributedNode withAttribute(String name) {
        return this.value.withAttribute(name);
    }

    // The client is built into the app as its SDK ("android-sdk (dalvik,osa)"), so its host is
    // always an application.
    public HostType getHostType() {
        return HostType.APPLICATION;
    }
}
