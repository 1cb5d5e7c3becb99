/*
 * Gives map entries value-based equality, hashing and a key=value string, all built on the two
 * abstract accessors, so a subclass only has to supply getKey and getValue.
 */
package unnamed;

import java.util.Map;

/**
 * Skeletal implementation of {@link Map.Entry}.
 */
public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {

   @Override
   public boolean equals(Object object) {
      // Any Map.Entry can be equal to this one, not only subclasses of this class.
      if (object instanceof Map.Entry) {
         Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
         return AnalyticsTracker.isEqual(this.getKey(), that.getKey())
            && AnalyticsTracker.isEqual(this.getValue(), that.getValue());
      }
      return false;
   }

   @Override
   public int hashCode() {
      K k = getKey();
      V v = getValue();
      // Uses the XOR of the key and value hashes with null counted as 0; e.g. a null key with a
      // value hashing to 5 gives 5.
      return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
   }

   @Override
   public abstract K getKey();

   @Override
   public abstract V getValue();

   /**
    * Returns a string representation of the form {@code {key}={value}}.
    */
   @Override
   public final String toString() {
      return getKey() + "=" + getValue();
   }
}
