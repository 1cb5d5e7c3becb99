/*
 * Builds a new ContextEventStore on every get, pulling a Context, EventStore and ConfigSource from
 * the three injected providers. The clock provider is not passed in; it is always ClockFactory's
 * shared instance, chosen in the constructor.
 */
package unnamed;

import android.content.Context;

public final class ContextEventStoreProvider implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<ConfigSource> configProvider;

  private final Provider<Clock> clockProvider;

  public ContextEventStoreProvider(Provider contextProvider,
      Provider eventStoreProvider, Provider configProvider) {
    ClockFactory clockFactory = ClockFactory.InstanceHolder.INSTANCE;
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockFactory;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    EventStore eventStore = eventStoreProvider.get();
    ConfigSource config = configProvider.get();
    Clock clock = clockProvider.get();
    return new ContextEventStore(context, eventStore, config);
  }
}
