/*
 * Builds, on each get, a new SchedulerConfig from a Clock and a map of per-priority settings:
 * DEFAULT with delta 30000, HIGHEST with 1000 and VERY_LOW with 86400000 plus the DEVICE_IDLE
 * flag, each using the default max delay. The clock provider is the shared LazyProviderFactory
 * holder instance set in the constructor.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class SchedulerConfigProvider implements Provider {
    private final Provider<Clock> clockProvider;

    public SchedulerConfigProvider() {
        LazyProviderFactory provider = LazyProviderFactory.Holder.instance;
        clockProvider = provider;
    }

    @Override
    public final Object get() {
        Clock clock = clockProvider.get();
        HashMap<PriorityLevel2, SchedulerSettings.ConfigValue> map = new HashMap<>();

        PriorityLevel2 priority = PriorityLevel2.DEFAULT;
        SchedulerSettings.ConfigValue.Builder defaultBuilder = SchedulerSettings.ConfigValue.builder();
        defaultBuilder.setDelta(30000L);
        defaultBuilder.useDefaultMaxDelay();
        map.put(priority, defaultBuilder.build());

        PriorityLevel2 highest = PriorityLevel2.HIGHEST;
        SchedulerSettings.ConfigValue.Builder highestBuilder = SchedulerSettings.ConfigValue.builder();
        highestBuilder.setDelta(1000L);
        highestBuilder.useDefaultMaxDelay();
        map.put(highest, highestBuilder.build());

        PriorityLevel2 veryLow = PriorityLevel2.VERY_LOW;
        SchedulerSettings.ConfigValue.Builder veryLowBuilder = SchedulerSettings.ConfigValue.builder();
        veryLowBuilder.setDelta(86400000L);
        veryLowBuilder.useDefaultMaxDelay();
        SchedulerSettings.Flag[] idleStates = {SchedulerSettings.Flag.DEVICE_IDLE};
        // The flag set is wrapped unmodifiable, so it can't be changed through this reference
        // after building.
        veryLowBuilder.setFlags(Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleStates))));
        map.put(veryLow, veryLowBuilder.build());

        // A null clock fails here with a NullPointerException carrying this message, before the
        // map is checked.
        Objects.requireNonNull(clock, "missing required property: clock");
        // Keys are distinct enum constants, so fewer keys than PriorityLevel2 constants means one
        // lacks settings; with three entries, any further constant makes every get throw.
        if (map.keySet().size() < PriorityLevel2.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        } else {
            new HashMap();
            return new SchedulerConfig(clock, map);
        }
    }
}
