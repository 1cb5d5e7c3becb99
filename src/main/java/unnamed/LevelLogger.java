package unnamed;

import java.util.logging.Level;

/**
 * Logs at a java.util.logging level, with or without a throwable.
 */
public interface LevelLogger {

    void log(Level level, String message);

    void logWithThrowable(Level level, String message, Throwable error);
}
