/*
 * Holds a map from type keys to load chains, an atomic slot for one pending key, and a fallback
 * chain built only from Object types with a single decode stage.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentRegistry {
  /**
   * Values keep wildcard type arguments, so callers must cast to the concrete chain type when
   * reading.
   */
  public final SimpleArrayMap2<TypeKey, LoadChain<?, ?, ?>> handlers = new SimpleArrayMap2<>();
  /**
   * Threads can set or swap the pending key without locking.
   */
  public final AtomicReference<TypeKey> pendingKey = new AtomicReference<>();

  /**
   * Empty descriptor built with type-erased parameters.
   */
  @SuppressWarnings("unchecked")
  public static final LoadChain<?, ?, ?> DEFAULT_DESCRIPTOR =
      new LoadChain<Object, Object, Object>(
          Object.class,
          Object.class,
          Object.class,
          Collections.<DecodeStage<Object, Object, Object>>
            singletonList(
                new DecodeStage<Object, Object, Object>(Object.class,
                                               Object.class,
                                               Object.class,
                                               Collections.emptyList(),
                                               new Assertions(),
                                               null)),
          null);

}
