/*
 * Declares header access for config sources plus one shared defaults snapshot, built once from a
 * new ConfigSnapshot.Builder's headers.
 */
package unnamed;

import java.util.Map;

public interface ConfigSource {
    Map<String, String> getHeaders();

    public static final ConfigSnapshot DEFAULTS = createDefaults();

    public static ConfigSnapshot createDefaults()
    {
        ConfigSnapshot.Builder builder = new ConfigSnapshot.Builder();

        return new ConfigSnapshot(builder.headers);
    }
}
