/*
 * Holds a single process-wide provider, made once by the static initializer through reflection on
 * AndroidComponentsImpl, and only when DeviceUtilities reports Android.
 */
package unnamed;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class ComponentsProvider {
    public static final ComponentsProvider provider;
    public final ComponentsConfig config;
    public final ComponentsLogger logger;

    static {
        boolean available = DeviceUtilities.isAndroid();
        ComponentsProvider instance = null;
        if (available) {
            // Any Throwable here, including a failed cast, is swallowed. provider then stays null,
            // and callers must allow for that.
            try {
                instance = (ComponentsProvider) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable t) {
                // not available
            }
        }
        provider = instance;
    }

    public ComponentsProvider(ComponentsConfig config, ComponentsLogger logger) {
        this.config = config;
        this.logger = logger;
    }

}
