/*
 * Connects an AppMeasurementSdk to an analytics listener. The constructor builds a forwarder
 * around this registrar and registers it with the SDK, and the static getListener lets that
 * forwarder reach the private listener.
 */
package unnamed;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

public final class MeasurementEventRegistrar {
    private final MeasurementEventForwarder eventListener;
    private final AnalyticsBridge.Listener listener;
    private final AppMeasurementSdk sdk;
    /**
     * Starts empty.
     */
    public final Set seenEvents;

    public MeasurementEventRegistrar(AppMeasurementSdk sdk, AnalyticsBridge.Listener listener) {
        this.listener = listener;
        this.sdk = sdk;
        this.eventListener = new MeasurementEventForwarder(this);
        sdk.registerOnMeasurementEventListener(this.eventListener);
        this.seenEvents = new HashSet();
    }

    public static AnalyticsBridge.Listener getListener(MeasurementEventRegistrar registrar) {
        return registrar.listener;
    }
}
