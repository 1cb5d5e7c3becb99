/*
 * Empties the unthemed-entries map of a platform theme resource cache object through reflection.
 * The class and the field are looked up on first use and kept in static fields. Flags record that
 * each attempt was made, so a missing class or field is not searched for again and later calls
 * return at once. Lookup failures and access errors make the call do nothing.
 */
package unnamed;

import android.util.LongSparseArray;

import java.lang.reflect.Field;

public final class ThemeCacheClearer {
    public static Field themedEntriesField;
    public static boolean cacheClassLoaded;
    public static Class<?> themedResourceCacheClass;
    public static boolean classLookupDone;
    public static Field unthemedEntriesField;
    public static boolean fieldLookupDone;
    public static Field entriesField;
    public static boolean fieldLoaded;

    /**
     * Clears the unthemed entries of the given ThemedResourceCache instance, looked up via reflection.
     */
    public static void clearUnthemedCache(Object resources) {
        ThemeCacheClearer.loadCacheClassReference();
        if (themedResourceCacheClass == null) {
            return;
        }
        // Must follow the class lookup, because loadCacheFields reads the class reference without
        // checking it for null.
        ThemeCacheClearer.loadCacheFields();
        if (unthemedEntriesField == null) {
            return;
        }
        LongSparseArray mUnthemedEntries = null;
        try {
            // An access failure leaves the map null, so nothing is cleared.
            mUnthemedEntries = (LongSparseArray) unthemedEntriesField.get(resources);
        } catch (IllegalAccessException ignored) {
        }
        if (mUnthemedEntries != null) {
            ArrayCleaner.clearArray(mUnthemedEntries);
        }
    }

    private static void loadCacheClassReference() {
        if (!classLookupDone) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException ignored) {
            }
            // Set even when the class is absent, so the failed lookup is not repeated.
            classLookupDone = true;
        }
    }

    private static void loadCacheFields() {
        if (!fieldLookupDone) {
            try {
                unthemedEntriesField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
            fieldLookupDone = true;
        }
    }

    public static final class ArrayCleaner {
        public static void clearArray(LongSparseArray array) {
            array.clear();
        }
    }
}
