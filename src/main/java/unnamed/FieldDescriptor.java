/*
 * Immutable value pairing a name with a map of properties keyed by Class, with equals, hashCode
 * and toString all built from those two parts.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
   public final String name;
   public final Map<Class<?>, Object> properties;

   public FieldDescriptor(final String name,
         final Map<Class<?>, Object> properties) {
      this.name = name;
      this.properties = properties;
   }

   @Override
   public final boolean equals(final Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof FieldDescriptor)) {
         return false;
      }
      FieldDescriptor that = (FieldDescriptor)o;
      // Equality needs both the name and the property map to match; a null name makes this throw
      // NullPointerException.
      return this.name.equals(that.name) && this.properties.equals(that.properties);
   }

   @Override
   public final int hashCode() {
      // The hash is name.hashCode() * 31 + properties.hashCode(), which uses the same two parts as
      // equals, so equal descriptors hash alike.
      int result = this.name.hashCode() * 31;
      return this.properties.hashCode() + result;
   }

   @Override
   public final String toString() {
      // Only the property values are printed, not their Class keys.
      return CommonUtils.newBuilder("FieldDescriptor{name=").append(this.name).append(", properties=")
              .append(this.properties.values()).append("}").toString();
   }

   public static FieldDescriptor of(final String name) {
      // The result equals any other descriptor with the same name and an empty properties map.
      return new FieldDescriptor(name, Collections.emptyMap());
   }
}
