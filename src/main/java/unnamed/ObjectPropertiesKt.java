/*
 * Attaches any value to any object through one static map. Each key is built from the owner's
 * hashCode, a colon and the property name, for example "12345:title". Passing a null value removes
 * the entry, and otherwise an entry stays in the map until that happens. Two objects that share a
 * hash code therefore read and write the same properties.
 */
package unnamed;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectPropertiesKt {
    public static final HashMap<String, Object> properties = new HashMap();

    public static final <T> void setProperty(Object owner, String key, T value) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        if (value == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(owner.hashCode());
            sb.append(":");
            sb.append(key);
            properties.remove(sb.toString());
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(owner.hashCode());
        sb.append(":");
        sb.append(key);
        properties.put(sb.toString(), value);
    }

    public static final <T> T getProperty(Object owner, String key) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        StringBuilder sb = new StringBuilder();
        sb.append(owner.hashCode());
        sb.append(":");
        sb.append(key);
        // A missing key returns null. The cast is unchecked, so a wrong T fails only where the
        // caller uses the value.
        return (T) properties.get(sb.toString());
    }
}
