package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Reports a screen view each time an observed activity or fragment starts.
 */
public final class ScreenLifecycleObserver implements LifecycleEventObserver {
    public final AnalyticsManager manager;

    public ScreenLifecycleObserver(AnalyticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            manager.trackScreen(source);
        }
    }
}
