/*
 * Provider that builds a new ViewDependencies on every get call. It combines the injected
 * application context with the wall-clock and monotonic time sources.
 */
package unnamed;

import android.content.Context;

public final class ContextClockFactory implements Provider {
    private final Provider<Context> applicationContextProvider;
    private final Provider<TimeSource> monotonicClockProvider;
    private final Provider<TimeSource> wallClockProvider;

    public ContextClockFactory(Provider applicationContextProvider) {
        // Only the context provider is injected; both clock providers are always the shared
        // singleton instances.
        WallClockProvider wallClock = WallClockProvider.InstanceHolder.INSTANCE;
        MonotonicClockProvider monotonicClock = MonotonicClockProvider.InstanceHolder.INSTANCE;
        this.applicationContextProvider = applicationContextProvider;
        this.wallClockProvider = wallClock;
        this.monotonicClockProvider = monotonicClock;
    }

    @Override
    public final Object get() {
        Context context = this.applicationContextProvider.get();
        TimeSource wallClock = this.wallClockProvider.get();
        TimeSource monotonicClock = this.monotonicClockProvider.get();
        // Nothing is cached, so each call returns a separate instance.
        return new ViewDependencies(context, wallClock, monotonicClock);
    }
}
