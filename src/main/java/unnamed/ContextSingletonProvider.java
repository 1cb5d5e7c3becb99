/*
 * Supplies an object chosen by the integer kind. Kind 0 returns the stored object cast to
 * RendererFactory. Any other kind treats the stored object as a Context and returns a process-wide
 * RuntimeConfig, building it on first use.
 */
package unnamed;

import android.content.Context;

public final class ContextSingletonProvider implements ListSupplier {
    public final int kind;
    public final Object context;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (RendererFactory) this.context;
            default:
                Context context = (Context) this.context;
                com.google.common.collect.e<Long> defaults = RuntimeConfig.defaultLongs;
                RuntimeConfig instance;
                // Locking on the class means the instance is built at most once, even when several
                // threads call get at the same time; every later call returns the stored instance.
                synchronized (RuntimeConfig.class) {
                    if (RuntimeConfig.instance == null) {
                        RuntimeConfig.Builder builder = new RuntimeConfig.Builder(context);
                        RuntimeConfig.instance = new RuntimeConfig(builder.first, builder.second, builder.third, builder.fourth, builder.fifth, null);
                    }
                    instance = RuntimeConfig.instance;
                }
                return instance;
        }
    }

    public ContextSingletonProvider(Object obj, int i) {
        this.kind = i;
        this.context = obj;
    }
}
