/*
 * Holds a process-wide logger, created on the first getInstance call as a LogcatLogger at
 * Log.DEBUG unless sInstance was set before, and builds log tags of at most 23 characters with a
 * "WM-" prefix.
 */
package unnamed;

import android.util.Log;

public abstract class Logger4 {

    public static Logger4 sInstance;

    /**
     * synchronized, so concurrent first calls share one default instance.
     */
    public static synchronized Logger4 getInstance() {
        if (sInstance == null) {
            sInstance = new LogcatLogger(Log.DEBUG);
        }
        return sInstance;
    }

    public static String createTag(final String tag) {
        final int maxLengthAllowed = 23;
        final String tagPrefix = "WM-";
        StringBuilder tagBuilder = new StringBuilder(maxLengthAllowed);
        tagBuilder.append(tagPrefix);

        // Leaves 20 characters for the caller's tag: a 25-character tag keeps its first 20, giving
        // exactly 23, while a 10-character tag gives 13.
        int maxLength = maxLengthAllowed - tagPrefix.length();
        if (tag.length() >= maxLength) {
            tagBuilder.append(tag.substring(0, maxLength));
        } else {
            tagBuilder.append(tag);
        }
        return tagBuilder.toString();
    }

    public abstract void debug(final Throwable... throwables);

    public abstract void error(final Throwable... throwables);

    public abstract void info(final Throwable... throwables);

    public abstract void warning(final Throwable... throwables);

    public static final class LogcatLogger extends Logger4 {
        /**
         * Android priority threshold: each method goes on only when level is at or below its own
         * Log constant and at least one throwable is passed, so the default DEBUG admits all four.
         */
        public int level;

        public LogcatLogger(int level) {
            this.level = level;
        }

        @Override
        public final void debug(final Throwable... throwables) {
            if(this.level <= Log.DEBUG && throwables.length >= 1) {
                final Throwable throwable = throwables[0];
            }
        }

        @Override
        public final void error(final Throwable... throwables) {
            if(this.level <= Log.ERROR && throwables.length >= 1) {
                final Throwable throwable = throwables[0];
            }
        }

        @Override
        public final void info(final Throwable... throwables) {
            if(this.level <= Log.INFO && throwables.length >= 1) {
                final Throwable throwable = throwables[0];
            }
        }

        @Override
        public final void warning(final Throwable... throwables) {
            if(this.level <= Log.WARN && throwables.length >= 1) {
                final Throwable throwable = throwables[0];
            }
        }
    }
}
