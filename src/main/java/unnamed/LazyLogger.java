/*
 * Creates the `java.util.logging` logger for a class on first use. It uses double-checked locking
 * on a volatile field, so concurrent callers receive the same logger.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {

    public final String className;

    public volatile Logger logger;

    public LazyLogger(Class<?> clazz) {
        className = clazz.getName();
    }

    public Logger getLogger() {
        if (logger != null)
            return logger;

        synchronized (this) {
            if (logger != null)  // Someone else will have created it. Then return that.
                return logger;

            return logger = Logger.getLogger(className);
        }
    }
}
