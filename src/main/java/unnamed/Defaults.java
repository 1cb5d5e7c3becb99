/*
 * Holds a singleton and two shared defaults. The static block reads ConsumerComponent.INSTANCE,
 * which initializes that class, before defaultConfig is assigned.
 */
package unnamed;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final Scheduler defaultScheduler = Scheduler.DEFAULT;
    public static final SchedulerConfig defaultConfig;

    static {
        ConsumerComponent consumerComponent = ConsumerComponent.INSTANCE;
        defaultConfig = SchedulerConfig.DEFAULT;
    }
}
