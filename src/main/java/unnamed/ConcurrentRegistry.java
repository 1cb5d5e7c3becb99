/*
 * Exposes one static, untyped ConcurrentHashMap that all of its users share.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
  public static final ConcurrentHashMap registry = new ConcurrentHashMap();
}
