/*
 * A value provider that yields the set of values of a group of providers, calling each provider
 * only on the first get. Before that, added providers are queued; afterwards addProvider calls the
 * new provider at once and adds its value to the built set. get returns a read-only view, so later
 * additions show through it.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyProviderSet<T> implements ValueProvider {
  private volatile Set<T> actualSet = null;
  private volatile Set<ValueProvider<T>> providers;

  public LazyProviderSet(Collection<ValueProvider<T>> providers) {
    this.providers = Collections.newSetFromMap(new ConcurrentHashMap<>());
    this.providers.addAll(providers);
  }

  public final synchronized void addProvider(ValueProvider<T> provider) {
    if (actualSet == null) {
      providers.add(provider);
    } else {
      actualSet.add(provider.get());
    }
  }

  @Override
  public final Object get() {
    // Double-checked build: the volatile field lets later calls skip the lock, and the second
    // check stops two threads from building the set twice.
    if (actualSet == null) {
      synchronized(this) {
        if (actualSet == null) {
          actualSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
          synchronized(this) {
            for(ValueProvider<T> provider : providers) {
              actualSet.add(provider.get());
            }
            // Providers are dropped once their values are collected; addProvider checks actualSet
            // first, so it does not touch the null collection.
            providers = null;
          }
        }
      }
    }
    return Collections.unmodifiableSet(actualSet);
  }
}
