package unnamed;

/**
 * The entities every XML document knows without declaring them.
 */
public final class ParserDefaults {
    public static final ObjectHashMap DEFAULT_ENTITIES = new ObjectHashMap(5);

    static {
        DEFAULT_ENTITIES.put("amp", "&");
        DEFAULT_ENTITIES.put("lt", "<");
        DEFAULT_ENTITIES.put("gt", ">");
        DEFAULT_ENTITIES.put("quot", "\"");
        DEFAULT_ENTITIES.put("apos", "'");
    }
}
