/*
 * Reads an Android system property by reflection on the hidden android.os.SystemProperties class.
 * Any failure in the lookup is logged with the key under the sink's tag, and an empty string is
 * returned instead of an exception.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads System properties.
 */
public final class SystemPropertyReader {

    public final LogSink logger;
    public boolean available = true;
    public static int cachedSdkVersion = -1;

    public SystemPropertyReader(LogSink logger) {
        this.logger = logger;
    }

    public final String readSystemProperty(String key) {
        try {
            Class<?> systemPropertiesClazz = Class.forName("android.os.SystemProperties");
            Method systemPropertiesGetProperty = systemPropertiesClazz.getDeclaredMethod("get", String.class, String.class);
            // get is static, so the class object passed as receiver is ignored. The empty second
            // argument is the default returned when the key is unset.
            return (String) systemPropertiesGetProperty.invoke(systemPropertiesClazz, key, "");
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | IllegalArgumentException | InvocationTargetException | ClassCastException e) {
            LogWriter.log(((LogSinks.TagSink) logger).tag, "An exception occurred while reading: getSystemProperties:" + key);
            return "";
        }
    }
}
