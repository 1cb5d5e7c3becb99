package unnamed;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Attaches values to any object through one shared map keyed by hash code and key, for example
 * "12345:title".
 */
public final class ObjectPropertiesKt {
    public static final HashMap<String, Object> properties = new HashMap();

    public static final <T> void setProperty(Object owner, String key, T value) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        // A null value removes the entry. Objects with equal hash codes share entries, and entries
        // stay until they are removed.
        if (value == null) {
            HashMap hashMap = properties;
            StringBuilder sb = new StringBuilder();
            sb.append(owner.hashCode());
            sb.append(":");
            sb.append(key);
            hashMap.remove(sb.toString());
            return;
        }
        HashMap hashMap2 = properties;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(owner.hashCode());
        sb2.append(":");
        sb2.append(key);
        hashMap2.put(sb2.toString(), value);
    }

    public static final <T> T getProperty(Object owner, String key) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        StringBuilder sb = new StringBuilder();
        sb.append(owner.hashCode());
        sb.append(":");
        sb.append(key);
        return (T) properties.get(sb.toString());
    }
}
