// Stand-in for the Conviva app tracker's session settings type (conviva-android-tracker not served): the foreground and background timeouts and the session-update callback.
package com.conviva.apptracker.internal.session;

import androidx.core.util.Consumer;

import com.conviva.apptracker.tracker.SessionState;
import com.conviva.apptracker.util.TimeMeasure;

public interface SessionConfigurationInterface {
    void setBackgroundTimeout(TimeMeasure backgroundTimeout);

    TimeMeasure getBackgroundTimeout();

    void setForegroundTimeout(TimeMeasure foregroundTimeout);

    TimeMeasure getForegroundTimeout();

    void setOnSessionUpdate(Consumer<SessionState> onSessionUpdate);

    Consumer<SessionState> getOnSessionUpdate();
}
