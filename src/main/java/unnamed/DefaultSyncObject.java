package unnamed;

import java.util.Objects;

public final class DefaultSyncObject extends BaseSyncObject {
    public final ClientSession timeSource;

    public DefaultSyncObject(ClientSession textAppender) {
        this.timeSource = textAppender;
    }

    /**
     * Throws NullPointerException if built with a null appender. The time itself comes from
     * System.nanoTime, not from the appender.
     */
    public final long currentTime() {
        Objects.requireNonNull(this.timeSource);
        return System.nanoTime() / 1000000L;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Default sync object";
    }
}
