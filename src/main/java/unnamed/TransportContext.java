package unnamed;

import android.content.Context;

import com.google.auto.value.AutoValue;

/**
 * AutoValue generates the concrete subclass, with equals, hashCode and toString over the four
 * getters.
 */
@AutoValue
public abstract class TransportContext {

    /** Returns the backend name associated with this context. */
    public abstract String getBackendName();

    /** Returns the application context. */
    public abstract Context getApplicationContext();

    /** Returns the uptime clock. */
    public abstract Clock getUptimeClock();

    /** Returns the wall clock. */
    public abstract Clock getWallClock();

    private static final String DEFAULT_BACKEND_NAME = "cct";
}
