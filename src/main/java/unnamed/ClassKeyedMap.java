/*
 * Freezes a builder's class-to-object entries into a read-only map; the HashMap is copied first,
 * so later builder changes don't show.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ClassKeyedMap {

   public final Map<Class<?>, Object> values;

   public static final class ClassKeyedMapBuilder {
      public final HashMap<Class<?>, Object> entries = new HashMap<>();
   }

   public ClassKeyedMap(ClassKeyedMapBuilder builder) {
      this.values = Collections.unmodifiableMap(new HashMap<>(builder.entries));
   }
}
