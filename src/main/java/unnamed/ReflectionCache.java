/*
 * Static holder for one reflected Method and an initialized flag, alongside a shared lock object.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static Method method;
    public static boolean initialized;
    public static final Object lock = new Object();
}
