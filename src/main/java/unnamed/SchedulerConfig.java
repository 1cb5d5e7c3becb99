/*
 * Value object pairing a Clock with a map of per-priority config values, with null-checked
 * construction and field-based equality.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class SchedulerConfig extends SchedulerConfigBase {

    private final Clock clock;
    private final Map<PriorityLevel2, SchedulerConfigBase.ConfigValue> values;

    public SchedulerConfig(
            Clock clock,
            Map<PriorityLevel2, SchedulerConfigBase.ConfigValue> values) {
        this.clock = Objects.requireNonNull(clock, "Null clock");
        this.values = Objects.requireNonNull(values, "Null values");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SchedulerConfigBase with an equal clock and equal values counts as equal, not only
        // this class.
        if (o instanceof SchedulerConfigBase) {
            SchedulerConfigBase that = (SchedulerConfigBase) o;
            return this.clock.equals(that.getClock())
                    && this.values.equals(that.getValues());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then xors in each field hash, using the same two fields that
        // equals compares.
        int h = 1;
        h *= 1000003;
        h ^= this.clock.hashCode();
        h *= 1000003;
        h ^= this.values.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SchedulerConfig{"
                + "clock=" + clock + ", "
                + "values=" + values
                + "}";
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public Map<PriorityLevel2, SchedulerConfigBase.ConfigValue> getValues() {
        return values;
    }

}
