package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.session.SessionConfigurationInterface;
import com.conviva.apptracker.tracker.SessionState;
import com.conviva.apptracker.util.TimeMeasure;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import androidx.core.util.Consumer;

/**
 * The configuration object for tracker's session
 */
public class SessionConfiguration implements SessionConfigurationInterface , Configuration {

    /**
     * The duration after which the session expires while in a background state
     */
    public TimeMeasure backgroundTimeout;

    /**
     * The duration after which the session expires while in a foreground state
     */
    public TimeMeasure foregroundTimeout;

    /**
     * A function which will be called when the session is updated
     */
    public Consumer<SessionState> onSessionUpdate;

    /**
     * jsonObject must not be null; there is no catch here, so a null argument throws.
     */
    public SessionConfiguration(JSONObject jsonObject) {
        this(
                new TimeMeasure(30, TimeUnit.MINUTES),
                new TimeMeasure(30, TimeUnit.MINUTES)
        );

        // JSON values are seconds; a missing or non-numeric key gives 1800 s, which is 30 minutes
        // and matches the defaults above.
        int foregroundTimeout = jsonObject.optInt("foregroundTimeout", 1800);
        int backgroundTimeout = jsonObject.optInt("backgroundTimeout", 1800);
        // These replace the 30-minute values set by the chained constructor.
        this.foregroundTimeout = new TimeMeasure(foregroundTimeout, TimeUnit.SECONDS);
        this.backgroundTimeout = new TimeMeasure(backgroundTimeout, TimeUnit.SECONDS);
    }

    /**
     * Create a new tracker session configuration
     */
    public SessionConfiguration(TimeMeasure foregroundTimeout, TimeMeasure backgroundTimeout) {
        // Stored as given; null is not rejected here.
        this.foregroundTimeout = foregroundTimeout;
        this.backgroundTimeout = backgroundTimeout;
    }

    @Override
    public Configuration copy() {
        // The copy shares the same TimeMeasure instances and callback.
        return new SessionConfiguration(foregroundTimeout, backgroundTimeout)
                .onSessionUpdate(onSessionUpdate);
    }

    /**
     * Set the session timeout while in a background state
     *
     * @param backgroundTimeout The duration associated with the amount of time which with the session timeout should be triggered
     */
    @Override
    public void setBackgroundTimeout(TimeMeasure backgroundTimeout) {
        this.backgroundTimeout = backgroundTimeout;
    }

    /**
     * Get the session timeout while in a background state
     *
     * @return An object representing the test timeout while in a background state
     */
    @Override
    public TimeMeasure getBackgroundTimeout() {
        return this.backgroundTimeout;
    }

    /**
     * Set the session timeout while in a foreground state
     *
     * @param foregroundTimeout The duration associated with the amount of time which with the session timeout should be triggered
     */
    @Override
    public void setForegroundTimeout(TimeMeasure foregroundTimeout) {
        this.foregroundTimeout = foregroundTimeout;
    }

    /**
     * Get the session timeout while in a foreground state
     *
     * @return An object representing the test timeout while in a foreground state
     */
    @Override
    public TimeMeasure getForegroundTimeout() {
        return this.foregroundTimeout;
    }

    /**
     * Set a function to call whenever the session state changes
     *
     * @param onSessionUpdate A function to call with a SessionState instance
     */
    @Override
    public void setOnSessionUpdate(Consumer<SessionState> onSessionUpdate) {
        this.onSessionUpdate = onSessionUpdate;
    }

    /**
     * Set a function to call whenever the session state changes
     *
     * @return This configuration for chaining together commands
     */
    public SessionConfiguration onSessionUpdate(Consumer<SessionState> onSessionUpdate) {
        this.onSessionUpdate = onSessionUpdate;
        return this;
    }

    @Override
    public Consumer<SessionState> getOnSessionUpdate() {
        return this.onSessionUpdate;
    }
}
