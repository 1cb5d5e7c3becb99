/*
 * Plain holder of stream settings filled by its one constructor: several boolean flags, a count,
 * an EnumSet of StreamFlag and a SourceConfig. KeyValue is a separate mutable name/value pair.
 * Every field is public and can be changed after construction.
 */
package unnamed;

import java.util.EnumSet;

public final class StreamOptions {
    public static final class KeyValue {
        public String name;
        public String value;

        public KeyValue(String key, String value) {
            this.name = key;
            this.value = value;
        }
    }

    public boolean sourceFlag;

    public boolean ready;

    public SourceConfig source;

    public int count;

    public boolean enabled;

    public EnumSet<StreamFlag> options;

    /**
     * The arguments come in a different order from the fields: count is third, the set fourth,
     * enabled fifth and source last. The untyped EnumSet is stored as given.
     */
    public StreamOptions(boolean sourceFlag, boolean ready, int count, EnumSet enumSet, boolean enabled, SourceConfig source) {
        this.sourceFlag = sourceFlag;
        this.ready = ready;
        this.source = source;
        this.count = count;
        this.enabled = enabled;
        this.options = enumSet;
    }
}
