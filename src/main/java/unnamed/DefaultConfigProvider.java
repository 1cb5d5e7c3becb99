/*
 * Supplies the static DefaultConfig.DEFAULT on every get(), throwing a NullPointerException with
 * the message below if that field is null; InstanceHolder keeps one shared provider.
 */
package unnamed;

import java.util.Objects;

public final class DefaultConfigProvider implements g22 {
    @Override
    public final Object get() {
        DefaultConfig config = DefaultConfig.DEFAULT;
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    public static final class InstanceHolder {
        public static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();
    }
}
